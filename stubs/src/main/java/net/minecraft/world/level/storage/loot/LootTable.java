// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable (not the real game): a list of pools; Forge lets mods add pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public LootTable(List<LootPool> pools) {
        this.pools.addAll(pools);
    }

    public LootTable() {
    }

    /** Forge: adds a pool; a pool with the same name as an existing one is refused. */
    public void addPool(LootPool pool) {
        for (LootPool p : pools) {
            if (p.getName() != null && p.getName().equals(pool.getName())) {
                throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
            }
        }
        pools.add(pool);
    }

    @Nullable
    public LootPool getPool(String name) {
        for (LootPool p : pools) if (name.equals(p.getName())) return p;
        return null;
    }

    @Nullable
    public LootPool removePool(String name) {
        LootPool p = getPool(name);
        if (p != null) pools.remove(p);
        return p;
    }

    public List<LootPool> getPools() {
        return Collections.unmodifiableList(pools);
    }
}
