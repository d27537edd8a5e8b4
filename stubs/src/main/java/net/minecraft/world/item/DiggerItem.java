// Stand-in for Minecraft's net.minecraft.world.item.DiggerItem (not the real game): a tool that mines a tag of blocks faster.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    protected final float speed;
    private final float attackDamageBaseline;
    private final float attackSpeed;

    /**
     * Unlike the game, no attack damage or speed attribute modifiers are built; the numbers are
     * only stored.
     */
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.speed = tier.m_6624_();
        this.attackDamageBaseline = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return blocks != null && state.m_204336_(blocks) ? speed : 1.0F;
    }

    /** getAttackDamage(). */
    public float m_41008_() {
        return attackDamageBaseline;
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }
}
