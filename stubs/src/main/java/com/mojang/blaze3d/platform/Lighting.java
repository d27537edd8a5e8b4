// Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting (not the real game): lighting setup calls do nothing.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_84930_() { }
    public static void m_84931_() { }
    public static void m_166384_() { }
}
