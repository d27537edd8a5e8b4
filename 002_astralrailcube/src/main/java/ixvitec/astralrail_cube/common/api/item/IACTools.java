package ixvitec.astralrail_cube.common.api.item;

/**
 * 宇星工具。<br>
 */
public interface IACTools {
}
