/*
 * Defines an item that adds one tooltip line after the superclass lines. When used on a
 * server-side ServerPlayer, it sends that player an S2CTrailblazeLearn packet holding the player's
 * entity id and the ordinal of the hand used. Nothing about the stack changes.
 */
package ixvitec.astralrail_cube.common.items.magic;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.magic.IACMagicItem;
import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.s2c.S2CTrailblazeLearn;

@AstralrailCubeMod
public class StarRailSpecialPassItem extends Item implements IACItem, IACMagicItem, IACChaosItem, IACCustomTooltip {
    public StarRailSpecialPassItem() {
        // The properties get the value 1 from m_41487_ and the shared rarity from
        // IACItem.modRarity(), which the other items in this package also use.
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(IACItem.modRarity())
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The line is appended after whatever the superclass added, so it always comes last in
        // this item's tooltip.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.learn_trailblaze_spells"));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand) {
        var stack = player.m_21120_(usedHand);
        // Two conditions must hold before anything is sent: level.f_46443_ is false, and the
        // player is a ServerPlayer, since sendToPlayer needs one as its target.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // The hand travels as its enum ordinal, so the receiver must decode it against the
            // same InteractionHand constant order.
            PacketHandler.sendToPlayer(new S2CTrailblazeLearn(sp.m_19879_(), usedHand.ordinal()), sp);
        }
        // Both branches return the held stack through m_19090_ with no count or data change, so
        // use never consumes the item.
        return InteractionResultHolder.m_19090_(stack);
    }
}
