/*
 * A server boss bar whose UUID is supplied by the caller: the constructor fixes the blue color and
 * progress overlay, and the overridden m_18860_ returns the stored uuid, which setUUid can swap
 * later.
 */
package ixvitec.astralrail_cube.client;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 可自定义 UUID 的 Boss 事件
 */
public class ACUUIDBossEvent extends ServerBossEvent {

    UUID uuid;

    public ACUUIDBossEvent(Component pName, UUID uuid) {
        super(pName, BossBarColor.BLUE, BossBarOverlay.PROGRESS);
        this.uuid = uuid;
    }

    @Override
    public @NotNull UUID m_18860_() {
        return uuid;
    }

    public void setUUid(UUID uuid) {
        this.uuid = uuid;
    }
}
