// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials (not the real game): vanilla armour materials with their numbers.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 3, 2, 1}, 15, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, 0.0F, 0.0F),
    GOLD("gold", 7, new int[]{1, 3, 5, 2}, 25, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 10, 2.0F, 0.0F),
    TURTLE("turtle", 25, new int[]{2, 5, 6, 2}, 9, 0.0F, 0.0F),
    NETHERITE("netherite", 37, new int[]{3, 6, 8, 3}, 15, 3.0F, 0.1F);

    /** Base durability per type, helmet first. */
    private static final int[] HEALTH_PER_SLOT = {11, 16, 15, 13};

    /**
     * The game's materials also carry an equip sound and a repair ingredient; these fall back to
     * the interface defaults, so every material here has a null sound and the ingredient f_43901_.
     */
    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] protectionBootsFirst, int enchantmentValue,
                   float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protectionBootsFirst;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    private static int bootsFirstIndex(ArmorItem.Type type) {
        return 3 - type.ordinal();
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH_PER_SLOT[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return protection[bootsFirstIndex(type)];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
