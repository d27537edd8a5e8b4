// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.gen.Invoker annotation (not the real library): no weaving, kept in class files for readers.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Invoker {
    String value() default "";
    boolean remap() default true;
}
