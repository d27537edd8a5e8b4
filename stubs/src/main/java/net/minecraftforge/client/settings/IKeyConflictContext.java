// Stand-in for Forge's net.minecraftforge.client.settings.IKeyConflictContext (not the real library): when a key binding is active.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
