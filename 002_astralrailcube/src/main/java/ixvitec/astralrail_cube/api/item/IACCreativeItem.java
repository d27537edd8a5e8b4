/*
 * Declares no members, so implementing it only marks a type.
 */
package ixvitec.astralrail_cube.api.item;

public interface IACCreativeItem {
}
