// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.injection.Inject annotation (not the real library): no weaving, kept for readers.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Inject {
    String id() default "";
    String[] method() default {};
    Slice[] slice() default {};
    At[] at();
    boolean cancellable() default false;
    boolean remap() default true;
    int require() default -1;
    int expect() default 1;
    int allow() default -1;
}
