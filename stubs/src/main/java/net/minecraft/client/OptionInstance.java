// Stand-in for Minecraft's net.minecraft.client.OptionInstance (not the real game): one option value that can be read and set.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) {
        this.value = initial;
    }

    public T m_231551_() { return value; }
    public void m_231514_(T value) { this.value = value; }
    public T get() { return value; }
    public void set(T value) { this.value = value; }
}
