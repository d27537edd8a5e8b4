package ixvitec.astralrail_cube.common.api.item;

/**
 * 阵营为混沌的物品。
 */
public interface IACChaosItem {
}
