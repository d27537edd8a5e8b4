// Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferUploader (not the real game): drawing does nothing but remember the last buffer.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static BufferBuilder.RenderedBuffer lastDrawn;

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        lastDrawn = buffer;
    }

    public static void m_231209_(BufferBuilder.RenderedBuffer buffer) {
        lastDrawn = buffer;
    }

    public static void m_166835_() {
    }
}
