// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (not the real game): whether advanced tooltips are on.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL. */
    TooltipFlag.Default f_256752_ = new TooltipFlag.Default(false, false);
    /** ADVANCED. */
    TooltipFlag.Default f_256730_ = new TooltipFlag.Default(true, false);

    /** isAdvanced(). */
    boolean m_7050_();

    /** isCreative(). */
    default boolean m_257552_() {
        return false;
    }

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return advanced;
        }

        @Override
        public boolean m_257552_() {
            return creative;
        }

        /** asCreative(). */
        public Default m_257777_() {
            return new Default(advanced, true);
        }
    }
}
