// Stand-in for SpongePowered Mixin's org.spongepowered.asm.mixin.Mutable annotation (not the real library): no weaving, kept in class files for readers.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface Mutable {
}
