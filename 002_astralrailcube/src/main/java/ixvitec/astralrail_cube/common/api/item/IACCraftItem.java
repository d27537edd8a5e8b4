package ixvitec.astralrail_cube.common.api.item;

/**
 * 宇星原材料物品。
 */
public interface IACCraftItem {
}
