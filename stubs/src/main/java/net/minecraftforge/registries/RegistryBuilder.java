// Stand-in for Forge's net.minecraftforge.registries.RegistryBuilder (not the real library): options of a new registry (kept, unused).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryBuilder<T> {
    private ResourceLocation name;

    public RegistryBuilder<T> setName(ResourceLocation name) {
        this.name = name;
        return this;
    }

    public RegistryBuilder<T> disableSaving() {
        return this;
    }

    public RegistryBuilder<T> disableSync() {
        return this;
    }

    public ResourceLocation getName() {
        return name;
    }
}
