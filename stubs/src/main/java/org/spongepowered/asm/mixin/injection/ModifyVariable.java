// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.injection.ModifyVariable annotation (not the real library): no weaving, kept for readers.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ModifyVariable {
    String[] method() default {};
    Slice slice() default @Slice;
    At at();
    int ordinal() default -1;
    int index() default -1;
    boolean argsOnly() default false;
    boolean remap() default true;
}
