package ixvitec.astralrail_cube.common.api.magic;

/**
 * Spells are identified by the string id, so ids should be unique.
 */
public interface IACSpell {

    /**
     * @return 法术的 id。
     */
    String getId();
}
