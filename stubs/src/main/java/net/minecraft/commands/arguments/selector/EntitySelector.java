// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector (not the real game): a parsed @e/@s/@p/@a/@r or name, resolved against the levels' entities.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    public enum Sort { ARBITRARY, NEAREST, FURTHEST, RANDOM }

    private final int maxResults;
    private final boolean includesEntities;
    private final boolean worldLimited;
    private final Predicate<Entity> predicate;
    private final Double minDistance, maxDistance;
    private final Sort sort;
    private final boolean currentEntity;
    private final String playerName;
    private final UUID entityUUID;

    public EntitySelector(int maxResults, boolean includesEntities, boolean worldLimited, Predicate<Entity> predicate, Double minDistance,
                          Double maxDistance, Sort sort, boolean currentEntity, String playerName, UUID entityUUID) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.worldLimited = worldLimited;
        this.predicate = predicate;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.sort = sort;
        this.currentEntity = currentEntity;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    public int m_121138_() { return maxResults; }
    public boolean m_121159_() { return includesEntities; }
    public boolean m_121162_() { return currentEntity; }
    public boolean m_121165_() { return worldLimited; }
    /** True when it can never match more than one entity. */
    public boolean isSingle() { return maxResults == 1 || currentEntity || playerName != null || entityUUID != null; }

    private List<ServerLevel> levels(CommandSourceStack source) {
        List<ServerLevel> out = new ArrayList<>();
        if (worldLimited || source.m_81377_() == null) {
            if (source.m_81372_() != null) out.add(source.m_81372_());
        } else {
            for (ServerLevel l : source.m_81377_().m_129785_()) out.add(l);
        }
        return out;
    }

    private boolean matches(CommandSourceStack source, Entity e) {
        if (!predicate.test(e)) return false;
        if (minDistance != null || maxDistance != null) {
            if (e.m_9236_() != source.m_81372_()) return false;
            double d = Math.sqrt(e.m_20182_().m_82557_(source.m_81371_()));
            if (minDistance != null && d < minDistance) return false;
            if (maxDistance != null && d > maxDistance) return false;
        }
        return true;
    }

    /** findEntities(source) */
    public List<? extends Entity> m_121160_(CommandSourceStack source) throws CommandSyntaxException {
        // No permission check runs before the search. Minecraft's findEntities first throws when
        // an @ selector comes from a source below permission level 2.
        List<Entity> found = new ArrayList<>();
        if (currentEntity) {
            Entity self = source.m_81373_();
            if (self != null && matches(source, self)) found.add(self);
            return found;
        }
        for (ServerLevel level : levels(source)) {
            if (includesEntities) {
                for (Entity e : level.m_8583_()) if (named(e) && matches(source, e)) found.add(e);
            } else {
                for (ServerPlayer p : level.m_6907_()) if (named(p) && matches(source, p)) found.add(p);
            }
        }
        return sortAndLimit(source, found);
    }

    private boolean named(Entity e) {
        if (entityUUID != null) return entityUUID.equals(e.m_20148_());
        if (playerName != null) return e instanceof ServerPlayer && playerName.equalsIgnoreCase(e.m_7755_().getString());
        return true;
    }

    private List<Entity> sortAndLimit(CommandSourceStack source, List<Entity> found) {
        Vec3 from = source.m_81371_();
        switch (sort) {
            case NEAREST -> found.sort(Comparator.comparingDouble((Entity e) -> e.m_20182_().m_82557_(from)));
            case FURTHEST -> found.sort(Comparator.comparingDouble((Entity e) -> e.m_20182_().m_82557_(from)).reversed());
            case RANDOM -> Collections.shuffle(found);
            default -> { }
        }
        return found.size() > maxResults ? new ArrayList<>(found.subList(0, maxResults)) : found;
    }

    /** findSingleEntity(source) */
    public Entity m_121139_(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> list = m_121160_(source);
        if (list.isEmpty()) throw new CommandSyntaxException("No entity was found");
        if (list.size() > 1) throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        return list.get(0);
    }

    /** findPlayers(source) */
    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : m_121160_(source)) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** findSinglePlayer(source) */
    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> list = m_121166_(source);
        if (list.size() != 1) throw new CommandSyntaxException("No player was found");
        return list.get(0);
    }
}
