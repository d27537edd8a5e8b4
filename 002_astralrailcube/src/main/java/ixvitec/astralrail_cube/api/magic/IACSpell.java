/*
 * Requires each spell to supply a string identifier through getId.
 */
package ixvitec.astralrail_cube.api.magic;

public interface IACSpell {

    String getId();

}
