package ixvitec.astralrail_cube.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class or member as part of this mod; {@code tip} says what it is for.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AstralrailCubeMod {
    String tip() default "";
}
