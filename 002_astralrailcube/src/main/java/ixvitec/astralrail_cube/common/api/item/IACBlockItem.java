package ixvitec.astralrail_cube.common.api.item;

/**
 * 宇星块物品。
 */
public interface IACBlockItem {
}
