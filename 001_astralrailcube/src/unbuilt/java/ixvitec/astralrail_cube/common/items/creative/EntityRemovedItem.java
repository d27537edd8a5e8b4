/*
 * Creative item that removes entities through RemovedEntity.runServerKilled. A hit or left click
 * removes the single target. Using the item while m_6144_ is false removes every non-player entity
 * of the server level and reports how many were removed. After that sweep, config flags decide
 * whether the level, its f_143243_ list and the Forge event bus have their classes swapped via
 * ClassUtil.putTarget, and whether FieldUtil backs up fields. Every server-side use, whatever
 * m_6144_ returns, notifies clients and opens a screen for the user.
 */
package ixvitec.astralrail_cube.common.items.creative;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.acminecraft.client.ACEventBus;
import ixvitec.astralrail_cube.common.acminecraft.server.ACEntityTickList;
import ixvitec.astralrail_cube.common.acminecraft.server.ACServerLevel;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.config.baseconfig.RemovedEntityConfig;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntityItemScreenOpen;
import ixvitec.astralrail_cube.network.s2c.S2CRemovedEntityItemUsed;
import ixvitec.astralrail_cube.util.ClassUtil;
import ixvitec.astralrail_cube.util.FieldUtil;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.kill.RemovedEntity;
import ixvitec.astralrail_cube.util.jave.StringUtil;

public class EntityRemovedItem extends Item implements IACItem, IACChaosItem, IACCustomTooltip, IACCreativeItem {
    public EntityRemovedItem() {
        // The builder chain takes its rarity from IACItem.modRarity(), passes 1 to m_41487_ and
        // turns off repair.
        super(new Properties()
                .m_41497_(IACItem.modRarity())
                .m_41487_(1)
                .setNoRepair());
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Removal runs only when m_5776_ on the attacker's level is false, so a call on the other
        // side does nothing here; the two hooks below use the same guard.
        if (!attack.m_9236_().m_5776_())
            RemovedEntity.runServerKilled(target);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!attacker.m_9236_().m_5776_())
            RemovedEntity.runServerKilled(target);

        // Super is called after the removal, so the normal result is still returned.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (!player.m_9236_().m_5776_())
            RemovedEntity.runServerKilled(entity);

        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Pure delegation to super, with no behaviour added for this item.
        super.m_6883_(stack, level, entity, slot, selected);
    }

    // right click to run.
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Both checks are needed: the pattern variable level1 is what gives the ServerLevel type
        // used by the sweep and by the class swaps.
        if (!level.m_5776_() && level instanceof ServerLevel level1) {
            // While m_6144_ is true the sweep, the swaps and the backup are skipped, but the
            // packets below are still sent.
            if (!player.m_6144_()) {
                int value = 0;
                // Only entities passed to runServerKilled are counted, so a level holding 3 pigs
                // and 2 players gives value 3.
                for (var entity : EntityUtil.getAllEntities(level1))
                    if (!(entity instanceof Player)) {
                        RemovedEntity.runServerKilled(entity);
                        value++;
                    }
                // The count fills the translated message, which is rainbow-coloured and sent with
                // true as the second argument of m_5661_.
                player.m_5661_(StringUtil.rainbow(Component.m_237110_("chat.astralrail_cube.entity_removed", value)), true);

                // The tick-list swap is nested, so it happens only when serverLevelReplace is also
                // on. eventBusReplace and serverFieldBackup are each checked independently of the
                // level flags.
                if (RemovedEntityConfig.ServerConfig.serverLevelReplace.getValue()) {
                    ClassUtil.putTarget(level1, ACServerLevel.class);
                    if (RemovedEntityConfig.ServerConfig.entityTickListReplace.getValue())
                        ClassUtil.putTarget(level1.f_143243_, ACEntityTickList.class);
                }
                if (RemovedEntityConfig.CommonConfig.eventBusReplace.getValue())
                    ClassUtil.putTarget(MinecraftForge.EVENT_BUS, ACEventBus.class);

                if (RemovedEntityConfig.ServerConfig.serverFieldBackup.getValue())
                    FieldUtil.backupField();
            }

            // Sent with the player's f_19848_ as the id. The screen packet goes only to the user,
            // and only when the user is a ServerPlayer.
            NetworkHandler.sendToClient(new S2CRemovedEntityItemUsed(player.f_19848_));
            if (player instanceof ServerPlayer player1)
                NetworkHandler.sendToPlayer(new S2CRemovedEntityItemScreenOpen(player.f_19848_), player1);
        }

        // Both sides return the held stack through m_19096_, and nothing in this method changes
        // that stack.
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Two fixed translated lines are appended after whatever super added, each styled italic
        // and gray.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube,entity_removed_item.1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube,entity_removed_item.2").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public @NotNull Component m_7626_(ItemStack stack) {
        // Wraps the normal name in StringUtil.rainbow, matching the colouring of the chat message.
        return StringUtil.rainbow(super.m_7626_(stack));
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // This hook and getDamage below ignore the stack and report no damage.
        return false;
    }

    @Override
    public int getDamage(ItemStack stack) {
        return 0;
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        // Pairs the BOW animation with a fixed 72000 from m_8105_, whatever the stack.
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

}
