package ixvitec.astralrail_cube.common.api.magic;

/**
 * 魔法物品的标记接口
 */
public interface IACMagicItem {
}
