// Stand-in for Minecraft's net.minecraft.world.item.Rarity (not the real game): item rarity with its name colour; Forge's create() adds more.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;

public final class Rarity {
    private static final List<Rarity> VALUES = new ArrayList<>();

    public static final Rarity COMMON = new Rarity("COMMON", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity("UNCOMMON", ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity("RARE", ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity("EPIC", ChatFormatting.LIGHT_PURPLE);

    private final String name;
    /** color. */
    public final ChatFormatting f_43022_;

    private Rarity(String name, ChatFormatting color) {
        this.name = name;
        this.f_43022_ = color;
        VALUES.add(this);
    }

    /** Forge: a new rarity with the given name and colour. */
    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(name, color);
    }

    public static List<Rarity> values() {
        return Collections.unmodifiableList(VALUES);
    }

    public String name() {
        return name;
    }

    public int ordinal() {
        return VALUES.indexOf(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
