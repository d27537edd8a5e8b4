/*
 * Immutable snapshot of a player's dimension, block position, health and facing.
 */
package ixvitec.astralrail_cube.util.level.recall;

public record RecallData(
        String levelName,
        int x,
        int y,
        int z,
        float health,
        float yRot,
        float xRot
) {}
