/*
 * Opens the spell learning screen for the Trailblazer school on the client, given an entity id and
 * a hand index. decode reads the two ints in the same order encode writes them, entityId then
 * handId; swapping either side would cross the values. handle queues handle0 onto the client's
 * work queue and marks the packet handled.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.screen.ACBaseSpellLearningScreen;
import ixvitec.astralrail_cube.register.ACSpellSchool;

public class S2CTrailblazeLearn {
    
    private int entityId;
    /**
     * 0 selects the main hand; any other value, including negatives, selects the off hand.
     */
    private int handId;
    
    public S2CTrailblazeLearn(int entityId, int handId) {
        this.entityId = entityId;
        this.handId = handId;
    }

    public static S2CTrailblazeLearn decode(FriendlyByteBuf buf) {
        return new S2CTrailblazeLearn(buf.readInt(), buf.readInt());
    }

    public static void encode(S2CTrailblazeLearn message, FriendlyByteBuf buf) {
        buf.writeInt(message.entityId);
        buf.writeInt(message.handId);
    }

    public static void handle(S2CTrailblazeLearn message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (message != null) handle0(message);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CTrailblazeLearn message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            Entity entity = mc.f_91073_.m_6815_(message.entityId);

            // The entity is only checked to exist in the client level. The screen is built from
            // the hand and the school, never from the entity itself, and nothing opens when the id
            // is unknown here.
            if (entity != null) {
                InteractionHand hand = message.handId == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                mc.m_91152_(new ACBaseSpellLearningScreen(
                        Component.m_237115_("item.irons_spellbooks.eldritch_manuscript"),
                        hand,
                        ACSpellSchool.TRAILBLAZER.get()));
            }
        }
    }
}
