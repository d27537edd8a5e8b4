// Stand-in for Minecraft's net.minecraft.world.InteractionResult (not the real game): outcome of a use action.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;

    /** consumesAction(). */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL;
    }

    /** shouldSwing(). */
    public boolean m_19080_() {
        return this == SUCCESS;
    }

    /** sidedSuccess(isClientSide): SUCCESS on the client, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
