/*
 * Holds one mutable static Object slot, null until assigned; the class cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.holders.objectholder;

public final class SeraObjectHolder {
    public static Object value;

    private SeraObjectHolder() {
    }
}
