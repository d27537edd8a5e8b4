// Stand-in for Minecraft's net.minecraft.commands.CommandSource (not the real game): where command feedback goes.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    /** A source that drops everything. */
    CommandSource f_80164_ = new CommandSource() {
        @Override public void m_213846_(Component message) {}
        @Override public boolean m_6999_() { return false; }
        @Override public boolean m_7028_() { return false; }
        @Override public boolean m_6102_() { return false; }
    };
    CommandSource NULL = f_80164_;

    /** sendSystemMessage(message) */
    void m_213846_(Component message);
    /** acceptsSuccess() */
    boolean m_6999_();
    /** acceptsFailure() */
    boolean m_7028_();
    /** shouldInformAdmins() */
    boolean m_6102_();
    /** alwaysAccepts() */
    default boolean m_288209_() { return false; }
}
