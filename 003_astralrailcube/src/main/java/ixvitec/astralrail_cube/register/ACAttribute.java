/*
 * Declares the mod's custom entity attributes through one Forge deferred register, using a helper
 * that turns a name and its limits into a ranged attribute.
 */
package ixvitec.astralrail_cube.register;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ACAttribute {
    /**
     * Must stay above the attribute fields below, because static fields initialize top to bottom
     * and register() would otherwise see null.
     */
    public static final DeferredRegister<Attribute> ATTRIBUTE = DeferredRegister
            .create(ForgeRegistries.ATTRIBUTES, "astralrail_cube");

    public static RegistryObject<Attribute> register(final String name, final Supplier<? extends Attribute> attribute) {
        return ATTRIBUTE.register(name, attribute);
    }

    /**
     * Argument order differs from the ranged attribute: min comes before rate here, and the
     * attribute takes rate (its default value) before min.
     */
    public static RegistryObject<Attribute> register(final String name, final double min, final double rate, double max) {
        return register(name, () -> new RangedAttribute("attribute.astralrail_cube." + name, rate, min, max).m_22084_(true)); // sync the attribute value to the client
    }



    /**
     * Example: this gives description id
     * "attribute.astralrail_cube.trailblazer_arcana_damage_boost", default 0, with neither a lower
     * nor an upper bound.
     */
    public static final RegistryObject<Attribute> TrailblazerArcanaDamageBoost =
            register("trailblazer_arcana_damage_boost", Double.NEGATIVE_INFINITY, 0d,
                    Double.POSITIVE_INFINITY);
    public static final RegistryObject<Attribute> TrailblazerArcanaDamageResist =
            register("trailblazer_arcana_damage_resist", Double.NEGATIVE_INFINITY, 0d,
                    Double.POSITIVE_INFINITY);

}
