/*
 * Declares a final class carrying the mod annotation, with no fields or methods.
 */
package ixvitec.astralrail_cube.util;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;

@AstralrailCubeMod
public final class ThreadUtil {
}
