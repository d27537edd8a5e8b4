// Stand-in for Minecraft's net.minecraft.world.entity.boss.enderdragon.EnderDragon (not the real game).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public int f_31084_;
    public int dragonDeathTime;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); }
}
