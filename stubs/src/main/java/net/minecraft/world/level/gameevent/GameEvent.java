// Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent (not the real game): named vibration events.
package net.minecraft.world.level.gameevent;

/**
 * Built with new; Minecraft registers its events in the game event registry, this stub does not.
 */
public class GameEvent {
    /** ENTITY_DAMAGE. */
    public static final GameEvent f_223706_ = new GameEvent("entity_damage", 16);
    /** ENTITY_DIE. */
    public static final GameEvent f_223707_ = new GameEvent("entity_die", 16);

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    /** getName(). */
    public String m_157821_() {
        return name;
    }

    /** getNotificationRadius(). */
    public int m_157827_() {
        return notificationRadius;
    }

    @Override
    public String toString() {
        return "Game Event{ " + name + " , " + notificationRadius + "}";
    }
}
