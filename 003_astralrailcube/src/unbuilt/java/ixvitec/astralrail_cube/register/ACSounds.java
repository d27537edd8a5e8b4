/*
 * Declares an empty class with no fields or methods.
 */
package ixvitec.astralrail_cube.register;

public class ACSounds {
}
