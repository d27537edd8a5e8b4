// Stand-in for Minecraft's net.minecraft.client.KeyMapping (not the real game): a named key with its code, down state and pending clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private final KeyConflictContext conflictContext;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, null, type, keyCode, category);
    }

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = type.m_84895_(keyCode);
        this.key = defaultKey;
        this.conflictContext = context;
        ALL.put(name, this);
    }

    /** A key press or release reaching every mapping bound to that key (what the keyboard handler does). */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping m : new ArrayList<>(ALL.values())) {
            if (m.key.equals(key)) m.m_7249_(down);
        }
    }

    /** A click of the key counted on every mapping bound to it. */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping m : new ArrayList<>(ALL.values())) {
            if (m.key.equals(key)) m.clickCount++;
        }
    }

    public static List<KeyMapping> all() {
        return new ArrayList<>(ALL.values());
    }

    /** Takes one pending click, if any. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean m_90857_() { return isDown; }

    public void m_7249_(boolean down) {
        if (down && !isDown) clickCount++;
        this.isDown = down;
    }

    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public InputConstants.Key m_90861_() { return defaultKey; }
    public InputConstants.Key getKey() { return key; }
    public void m_90848_(InputConstants.Key key) { this.key = key; }
    public boolean m_90832_(int keyCode, int scanCode) {
        return key.m_84868_() == InputConstants.Type.KEYSYM ? key.m_84873_() == keyCode : key.m_84873_() == scanCode;
    }
    public KeyConflictContext getKeyConflictContext() { return conflictContext; }

    /** Forge: true when the given key is the one this mapping is bound to. */
    public boolean isActiveAndMatches(InputConstants.Key keyCode) {
        return keyCode != null && keyCode.equals(key);
    }

    @Override
    public int compareTo(KeyMapping other) {
        return name.compareTo(other.name);
    }
}
