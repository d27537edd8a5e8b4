/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package ixvitec.astralrail_cube.common.items.prognostic.range;

public class PrognosticBow {
}
