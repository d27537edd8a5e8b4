/*
 * Defines a crafting material that slowly lowers the holder's max health on the server. Each
 * inventory tick checks that the stack is in the selected hotbar slot or slot 40. A timestamp in
 * the player's persistent data then limits drainHealth to once per DAMAGE_INTERVAL. The timestamp
 * is written only when a drain succeeds.
 */
package ixvitec.astralrail_cube.common.items.craft;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HateItem extends BaseCraftItem{
    /**
     * Minimum gap, in the units of the value returned by m_46467_, between two drains.
     */
    private static final int DAMAGE_INTERVAL = 100;
    public HateItem() {
        super(true,32);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.first_cause"));
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.hatred"));
        pTooltipComponents.add(Component.m_237115_("tooltip.astralrail_cube.all_perish"));
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        // Returns when the level flag f_46443_ is set or the holder is not a ServerPlayer, so the
        // drain and its stored data change only on the server.
        if (pLevel.f_46443_ || !(pEntity instanceof ServerPlayer player)) return;
        // Only drains while held in the selected hotbar slot or the offhand slot
        boolean isMainHand = pSlotId == player.m_150109_().f_35977_;
        boolean isOffHand = pSlotId == 40;
        if (!isMainHand && !isOffHand) return;
        CompoundTag playerData = player.getPersistentData();
        long lastDrain = playerData.m_128454_("hate_last_drain");
        long currentTime = pLevel.m_46467_();
        // Throttle example: with 200 stored, a tick at 250 returns (50 < 100) and a tick at 300
        // drains.
        if (currentTime - lastDrain < DAMAGE_INTERVAL) return;
        if (drainHealth(player)) {
            // Only a successful drain records the time. Once max health reaches 1, drainHealth
            // returns false, so the check repeats on later ticks without writing.
            playerData.m_128356_("hate_last_drain", currentTime);
        }
    }
    private boolean drainHealth(ServerPlayer player) {
        AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
        // A missing attribute or a max of 1 or less stops the drain, so the base value never falls
        // below 1.
        if (maxHealthAttr == null) return false;
        double currentMax = maxHealthAttr.m_22115_();
        if (currentMax <= 1.0) return false;
        double newMax = currentMax - 1.0;
        maxHealthAttr.m_22100_(newMax);
        // Clamps current health to the new max: at 20 health with a max of 20, the max becomes 19
        // and health drops to 19.
        if (player.m_21223_() > newMax) {
            player.m_21153_((float) newMax);
        }
        return true;
    }
}
