// Stand-in for Minecraft's net.minecraft.util.GsonHelper (not the real game): typed reads from Gson JSON objects.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

public final class GsonHelper {
    private GsonHelper() {}

    /**
     * Missing keys get a generic message here; the game's getters name the expected type and
     * report a wrong element by its kind, not by its text.
     */
    private static JsonElement member(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find an element");
        return json.get(key);
    }

    /** parse(reader) */
    public static JsonObject m_13859_(Reader reader) {
        // Gson parses leniently here, while the game's parse(reader) reads strictly.
        JsonElement e = JsonParser.parseReader(reader);
        if (!e.isJsonObject()) throw new JsonParseException("Expected a JSON object");
        return e.getAsJsonObject();
    }
    /** parse(text) */
    public static JsonObject m_13864_(String text) { return m_13859_(new java.io.StringReader(text)); }

    /** getAsJsonObject(json, key) */
    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }
    /** getAsInt(json, key) */
    public static int m_13927_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + e);
        return e.getAsInt();
    }
    /** getAsInt(json, key, fallback) */
    public static int m_13824_(JsonObject json, String key, int fallback) { return json.has(key) ? m_13927_(json, key) : fallback; }
    /** getAsString(json, key) */
    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }
    /** getAsString(json, key, fallback) */
    public static String m_13851_(JsonObject json, String key, String fallback) { return json.has(key) ? m_13906_(json, key) : fallback; }
}
