// Stand-in for Forge SPI's net.minecraftforge.forgespi.language.IModInfo (not the real library): a loaded mod's id and name.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    default String getDisplayName() {
        return getModId();
    }

    default String getNamespace() {
        return getModId();
    }
}
