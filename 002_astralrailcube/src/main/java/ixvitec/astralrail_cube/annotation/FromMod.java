package ixvitec.astralrail_cube.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the mod a field or method is taken from.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface FromMod {
    String value();
}
