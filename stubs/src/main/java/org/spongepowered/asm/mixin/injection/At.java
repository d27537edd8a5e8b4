// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.injection.At annotation (not the real library): no weaving, kept for readers.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface At {
    String id() default "";
    String value();
    String args() default "";
    String target() default "";
    int ordinal() default -1;
    int opcode() default -1;
    Shift shift() default Shift.NONE;
    int by() default 0;
    boolean remap() default true;

    enum Shift { NONE, BEFORE, AFTER, BY }
}
