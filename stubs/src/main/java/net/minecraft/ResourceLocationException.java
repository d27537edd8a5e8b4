// Stand-in for Minecraft's net.minecraft.ResourceLocationException (not the real game): an invalid namespace:path id.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
    public ResourceLocationException(String message, Throwable cause) { super(message, cause); }
}
