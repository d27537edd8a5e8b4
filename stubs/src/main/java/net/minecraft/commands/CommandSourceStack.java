// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack (not the real game): who runs a command, where, with what permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final CommandSource source;
    private final net.minecraft.world.phys.Vec3 worldPosition;
    private final net.minecraft.world.phys.Vec2 rotation;
    private final net.minecraft.server.level.ServerLevel level;
    /** permissionLevel */
    public final int f_81291_;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final net.minecraft.world.entity.Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, net.minecraft.world.phys.Vec3 worldPosition, net.minecraft.world.phys.Vec2 rotation,
                              net.minecraft.server.level.ServerLevel level, int permissionLevel, String textName, Component displayName,
                              MinecraftServer server, net.minecraft.world.entity.Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, net.minecraft.world.phys.Vec3 worldPosition, net.minecraft.world.phys.Vec2 rotation,
                                 net.minecraft.server.level.ServerLevel level, int permissionLevel, String textName, Component displayName,
                                 MinecraftServer server, net.minecraft.world.entity.Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.f_81291_ = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /** withEntity(entity) */
    public CommandSourceStack m_81329_(net.minecraft.world.entity.Entity newEntity) {
        // Always builds a new stack, while Minecraft returns the same stack when the entity is
        // unchanged; its position, permission and silent variants do the same when nothing
        // changes.
        return new CommandSourceStack(source, worldPosition, rotation, level, f_81291_, newEntity.m_7755_().getString(), newEntity.m_5446_(), server, newEntity, silent);
    }
    /** withPosition(pos) */
    public CommandSourceStack m_81348_(net.minecraft.world.phys.Vec3 pos) {
        return new CommandSourceStack(source, pos, rotation, level, f_81291_, textName, displayName, server, entity, silent);
    }
    /** withPermission(level) */
    public CommandSourceStack m_81325_(int permission) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permission, textName, displayName, server, entity, silent);
    }
    /** withSuppressedOutput() */
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(source, worldPosition, rotation, level, f_81291_, textName, displayName, server, entity, true);
    }

    /** hasPermission(level) */
    public boolean m_6761_(int permission) { return f_81291_ >= permission; }
    public boolean hasPermission(int permission) { return m_6761_(permission); }

    public net.minecraft.world.phys.Vec3 m_81371_() { return worldPosition; }
    public net.minecraft.world.phys.Vec2 m_81376_() { return rotation; }
    public net.minecraft.server.level.ServerLevel m_81372_() { return level; }
    public String m_81368_() { return textName; }
    public Component m_81357_() { return displayName; }
    public MinecraftServer m_81377_() { return server; }
    public net.minecraft.world.entity.Entity m_81373_() { return entity; }
    public CommandSource source() { return source; }
    public boolean isSilent() { return silent; }

    /** getEntityOrException() */
    public net.minecraft.world.entity.Entity m_81374_() throws CommandSyntaxException {
        if (entity == null) throw new CommandSyntaxException("An entity is required to run this command here");
        return entity;
    }
    /** getPlayerOrException() */
    public net.minecraft.server.level.ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof net.minecraft.server.level.ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    /** getPlayer() */
    public net.minecraft.server.level.ServerPlayer m_230896_() { return entity instanceof net.minecraft.server.level.ServerPlayer p ? p : null; }
    /** isPlayer() */
    public boolean m_230897_() { return entity instanceof net.minecraft.server.level.ServerPlayer; }

    /** sendSuccess(message, allowLogging) */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        boolean toSource = source.m_6999_() && !silent;
        boolean toAdmins = allowLogging && source.m_6102_() && !silent;
        if (!toSource && !toAdmins) return;
        Component text = message.get();
        // toAdmins here only decides whether the message is built at all. Minecraft also
        // broadcasts the message to operators when toAdmins holds, but this stub sends it to the
        // source alone.
        if (toSource) source.m_213846_(text);
    }

    /** sendFailure(message): shown in red. */
    public void m_81352_(Component message) {
        if (source.m_7028_() && !silent) source.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    /** sendSystemMessage(message) */
    public void m_243053_(Component message) {
        // This stub drops the message when silent. Minecraft ignores silent here and sends the
        // message to the player when the stack has one, otherwise to the source.
        if (!silent) source.m_213846_(message);
    }
}
