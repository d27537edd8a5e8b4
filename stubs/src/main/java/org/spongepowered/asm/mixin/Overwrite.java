// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.Overwrite annotation (not the real library): no weaving, kept in class files for readers.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface Overwrite {
    String constraints() default "";
    String[] aliases() default {};
    boolean remap() default true;
}
