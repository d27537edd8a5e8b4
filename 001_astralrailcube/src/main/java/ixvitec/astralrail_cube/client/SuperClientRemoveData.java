/*
 * Keeps a client-side set of runtime class names: adding or removing an entity records or drops
 * its class name, and isDeath tests an object's class against that set.
 */
package ixvitec.astralrail_cube.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SuperClientRemoveData {
    private static final Set<String> deathMap = new HashSet<>();

    public static void addDeathEntity(Entity entity) {
        deathMap.add(entity.getClass().getName());
    }
    public static void removeDeathEntity(Entity entity) {
        deathMap.remove(entity.getClass().getName());
    }
    /**
     * Any instance of a recorded class matches, not only the entity that was added.
     */
    public static boolean isDeath(Object object) {
        return deathMap.contains(object.getClass().getName());
    }
}
