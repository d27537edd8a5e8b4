// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.injection.Slice annotation (not the real library): no weaving, kept for readers.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Slice {
    String id() default "";
    At from() default @At("HEAD");
    At to() default @At("TAIL");
}
