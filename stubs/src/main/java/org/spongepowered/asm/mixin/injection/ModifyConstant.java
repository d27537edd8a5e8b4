// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.injection.ModifyConstant annotation (not the real library): no weaving, kept for readers.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ModifyConstant {
    String[] method() default {};
    boolean remap() default true;
}
