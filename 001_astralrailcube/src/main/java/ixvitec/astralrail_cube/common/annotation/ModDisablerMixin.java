/*
 * Annotation with one string value that defaults to "dc_craft", kept in class files but not
 * visible through runtime reflection.
 */
package ixvitec.astralrail_cube.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ModDisablerMixin {

    String value() default "dc_craft";
}
