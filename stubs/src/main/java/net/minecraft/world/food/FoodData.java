// Stand-in for Minecraft's net.minecraft.world.food.FoodData (not the real game): food level, saturation, exhaustion.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public void m_38707_(int food, float saturation) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturation * 2.0F, foodLevel);
    }
    public void eat(int food, float saturation) { m_38707_(food, saturation); }
    public void m_38710_(Player player) {
        // Only burns exhaustion; the game's tick also heals a well-fed player and hurts a starving
        // one.
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }
    public void tick(Player player) { m_38710_(player); }
    public int m_38702_() { return foodLevel; }
    public int getFoodLevel() { return m_38702_(); }
    public void m_38705_(int level) { foodLevel = level; }
    public void setFoodLevel(int level) { m_38705_(level); }
    public float m_38722_() { return saturationLevel; }
    public float getSaturationLevel() { return m_38722_(); }
    public void m_38717_(float level) { saturationLevel = level; }
    public void setSaturation(float level) { m_38717_(level); }
    public float m_150380_() { return exhaustionLevel; }
    public void m_38703_(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }
    public void addExhaustion(float exhaustion) { m_38703_(exhaustion); }
    public boolean m_38721_() { return foodLevel < 20; }
    public boolean needsFood() { return m_38721_(); }
    public void m_38715_(CompoundTag tag) {
        if (tag.m_128425_("foodLevel", 99)) { foodLevel = tag.m_128451_("foodLevel"); saturationLevel = tag.m_128457_("foodSaturationLevel"); exhaustionLevel = tag.m_128457_("foodExhaustionLevel"); }
    }
    public void m_38719_(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel); tag.m_128350_("foodSaturationLevel", saturationLevel); tag.m_128350_("foodExhaustionLevel", exhaustionLevel);
    }
}
