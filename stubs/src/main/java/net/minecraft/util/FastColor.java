// Stand-in for Minecraft's net.minecraft.util.FastColor (not the real game): packing and unpacking ARGB ints.
package net.minecraft.util;

public class FastColor {
    public static class ARGB32 {
        public static int m_13655_(int c) { return c >>> 24; }
        public static int m_13665_(int c) { return c >> 16 & 255; }
        public static int m_13667_(int c) { return c >> 8 & 255; }
        public static int m_13669_(int c) { return c & 255; }
        public static int m_13660_(int a, int r, int g, int b) { return a << 24 | r << 16 | g << 8 | b; }
        public static int alpha(int c) { return m_13655_(c); }
        public static int red(int c) { return m_13665_(c); }
        public static int green(int c) { return m_13667_(c); }
        public static int blue(int c) { return m_13669_(c); }
        public static int color(int a, int r, int g, int b) { return m_13660_(a, r, g, b); }
    }
}
