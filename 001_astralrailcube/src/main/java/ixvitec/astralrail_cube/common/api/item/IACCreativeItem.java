/*
 * Empty marker interface whose only role is to tag implementing classes.
 */
package ixvitec.astralrail_cube.common.api.item;

public interface IACCreativeItem {
}
