// Stand-in for FML's net.minecraftforge.fml.IExtensionPoint (not the real library): marks extension records (config screen, ...).
package net.minecraftforge.fml;

public interface IExtensionPoint<T> {
}
