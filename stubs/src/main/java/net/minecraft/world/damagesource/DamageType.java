// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (not the real game): a damage kind's message id and exhaustion.
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, float f_268533_) {
    public DamageType(String msgId) { this(msgId, 0.1F); }

    public String msgId() { return f_268677_; }
    public float exhaustion() { return f_268533_; }
}
