/*
 * Derives a long key for one simulated value change on a monster by turning that change into text
 * and passing the text to MonsterManager.authenticateString. The text holds the monster's UUID,
 * its runtime class name, the previous and simulated bits, the transition and the string payload,
 * followed by whatever NbtAppender writes for the view payload.
 */
package ixvitec.astralrail_cube.common.simulation.keys;

import net.minecraft.nbt.CompoundTag;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.nbtutil.appenders.NbtAppender;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class SimulationKey {
    public static long computeKey(BaseMonster baseMonster, int previousValueBits, int simulatedValueBits, int transition,
                                  String stringPayload, CompoundTag viewPayload) {
        StringBuilder material = new StringBuilder(256);
        // Bits are written as unsigned hex, so -1 appears as ffffffff. A null stringPayload
        // becomes empty text, so the key is still computed.
        material.append("simulation|")
                .append(baseMonster.m_20148_()).append('|')
                .append(baseMonster.getClass().getName()).append('|')
                .append(Integer.toUnsignedString(previousValueBits, 16)).append('|')
                .append(Integer.toUnsignedString(simulatedValueBits, 16)).append('|')
                .append(transition).append('|')
                .append(stringPayload == null ? "" : stringPayload);
        NbtAppender.appendIntArray(material, viewPayload);
        return MonsterManager.authenticateString(material.toString());
    }

    private SimulationKey() {
    }
}
