// Stand-in for Minecraft's net.minecraft.util.Mth (not the real game): the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180F;
    public static final float RAD_TO_DEG = 180F / PI;

    /**
     * Math.sin and Math.cos give exact values here, but the game's sin and cos read a precomputed
     * table, so their results can differ slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float sin(float v) { return m_14031_(v); }
    public static float cos(float v) { return m_14089_(v); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static float sqrt(float v) { return m_14116_(v); }

    public static int m_14107_(double v) { int i = (int) v; return v < i ? i - 1 : i; }
    public static int floor(double v) { return m_14107_(v); }
    public static int m_14143_(float v) { int i = (int) v; return v < i ? i - 1 : i; }
    public static int m_14165_(double v) { int i = (int) v; return v > i ? i + 1 : i; }
    public static int ceil(double v) { return m_14165_(v); }

    public static float m_14154_(float v) { return Math.abs(v); }
    public static int m_14040_(int v) { return Math.abs(v); }
    public static float abs(float v) { return m_14154_(v); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int clamp(int v, int min, int max) { return m_14045_(v, min, max); }
    public static float clamp(float v, float min, float max) { return m_14036_(v, min, max); }
    public static double clamp(double v, double min, double max) { return m_14008_(v, min, max); }

    /**
     * This stub uses plain Math.atan2, while the game's atan2 is its own table-based
     * approximation, so angles can differ slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double atan2(double y, double x) { return m_14136_(y, x); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static float lerp(float delta, float start, float end) { return m_14179_(delta, start, end); }
    public static double lerp(double delta, double start, double end) { return m_14139_(delta, start, end); }

    /** wrapDegrees: into [-180, 180). */
    public static float m_14177_(float v) {
        float f = v % 360F;
        if (f >= 180F) f -= 360F;
        if (f < -180F) f += 360F;
        return f;
    }
    public static double m_14175_(double v) {
        double d = v % 360D;
        if (d >= 180D) d -= 360D;
        if (d < -180D) d += 360D;
        return d;
    }
    public static int m_14098_(int v) {
        int i = v % 360;
        if (i >= 180) i -= 360;
        if (i < -180) i += 360;
        return i;
    }
    public static float wrapDegrees(float v) { return m_14177_(v); }
    public static double wrapDegrees(double v) { return m_14175_(v); }

    /** rotLerp(delta, start, end): along the shorter way round. */
    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
    public static float rotLerp(float delta, float start, float end) { return m_14189_(delta, start, end); }

    public static int m_14167_(float v) { int i = (int) v; return v > i ? i + 1 : i; }
    public static boolean m_14033_(float a, float b) { return Math.abs(b - a) < 1.0E-5F; }
    public static float m_14207_(float v) { return v * v; }
    public static double m_144952_(double v) { return v * v; }
    public static int m_14159_(int v, int m) { return Math.floorMod(v, m); }
    public static float m_14091_(float v, float m) { return (v % m + m) % m; }
}
