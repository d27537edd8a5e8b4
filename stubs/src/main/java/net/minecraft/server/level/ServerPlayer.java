// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (not the real game): a player on the server with its
// game mode and advancements; only members this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = this.server = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }
    public PlayerAdvancements m_8960_() { return advancements; }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public GameType gameType() { return gameType; }
    public boolean m_143403_(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        // Only creative gets these abilities here, so spectators lose flight and invulnerability;
        // in the game, spectator mode grants both and sets flying.
        m_150110_().f_35937_ = m_150110_().f_35936_ = m_150110_().f_35934_ = type == GameType.CREATIVE;
        if (type != GameType.CREATIVE) m_150110_().f_35935_ = false;
        m_6885_();
        return true;
    }
    public boolean setGameMode(GameType type) { return m_143403_(type); }
    @Override public boolean m_5833_() { return gameType == GameType.SPECTATOR; }
    @Override public boolean m_7500_() { return gameType == GameType.CREATIVE; }
    /**
     * Does nothing here; in the game, the amount is added to the player's stats counter.
     */
    public void m_6278_(Stat<?> stat, int amount) {}
    public void awardStat(Stat<?> stat, int amount) { m_6278_(stat, amount); }
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) m_284535_(level);
        m_7678_(x, y, z, yRot, xRot);
    }
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) { m_8999_(level, x, y, z, yRot, xRot); }
    @Override public MinecraftServer m_20194_() { return f_8924_; }
}
