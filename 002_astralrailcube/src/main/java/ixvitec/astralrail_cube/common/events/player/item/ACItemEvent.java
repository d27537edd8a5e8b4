/*
 * Two Forge event types, nested in one holder class. One carries a living entity for a per-tick
 * hook. The other carries a hit target and the player who struck it. Each sets its final fields
 * once in the constructor and exposes them only through getters.
 */
package ixvitec.astralrail_cube.common.events.player.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ACItemEvent {
    public static class TickingEvent extends Event {
        private final LivingEntity living;
        public TickingEvent(LivingEntity living) {
            this.living = living;
        }

        public LivingEntity getLiving() {
            return living;
        }
    }

    public static class LeftClickEntity extends Event {
        private final Entity target;
        /**
         * Holds the attacking player itself, which getAttack returns.
         */
        private final Player attack;

        public LeftClickEntity(Entity entity, Player attack) {
            this.target = entity;
            this.attack = attack;
        }

        public Entity getTarget() {
            return target;
        }

        public Player getAttack() {
            return attack;
        }
    }
}
