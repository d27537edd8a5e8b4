// Stand-in for Minecraft's net.minecraft.world.inventory.DataSlot (not the real game): one synced int of a menu.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int prevValue;

    /** standalone(): a slot holding its own int. */
    public static DataSlot m_39401_() {
        return new DataSlot() {
            private int value;

            @Override
            public int m_6501_() {
                return value;
            }

            @Override
            public void m_6422_(int value) {
                this.value = value;
            }
        };
    }

    /** get(). */
    public abstract int m_6501_();

    /** set(value). */
    public abstract void m_6422_(int value);

    /** checkAndClearUpdateFlag(). */
    public boolean m_39409_() {
        int now = m_6501_();
        boolean changed = now != prevValue;
        prevValue = now;
        return changed;
    }
}
