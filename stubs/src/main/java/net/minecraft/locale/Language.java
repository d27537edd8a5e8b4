// Stand-in for Minecraft's net.minecraft.locale.Language (not the real game): en_us translations read from assets/*/lang on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> table;

    public Language(Map<String, String> table) { this.table = table; }

    /** getInstance(): loaded once from every assets/<namespace>/lang/en_us.json found in classpath directories. */
    public static synchronized Language m_128107_() {
        if (instance == null) instance = new Language(loadEnUs());
        return instance;
    }
    public static Language getInstance() { return m_128107_(); }
    public static synchronized void m_128114_(Language language) { instance = language; }

    /** getOrDefault(key) */
    public String m_6834_(String key) { return table.getOrDefault(key, key); }
    public String getOrDefault(String key) { return m_6834_(key); }
    /** has(key) */
    public boolean m_6722_(String key) { return table.containsKey(key); }
    public boolean has(String key) { return m_6722_(key); }

    /** The translation with %s / %1$s filled in; the key itself when untranslated, the raw pattern when the args do not fit. */
    public String format(String key, Object... args) {
        String pattern = m_6834_(key);
        if (args.length == 0) return pattern;
        try { return String.format(pattern, args); } catch (IllegalFormatException e) { return pattern; }
    }

    private static Map<String, String> loadEnUs() {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!"file".equals(root.getProtocol())) continue;
                File[] namespaces = new File(root.toURI()).listFiles(File::isDirectory);
                if (namespaces == null) continue;
                for (File ns : namespaces) {
                    File lang = new File(ns, "lang/en_us.json");
                    if (!lang.isFile()) continue;
                    try (Reader r = new InputStreamReader(lang.toURI().toURL().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet())
                            if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
            // No readable language files: keys are shown as they are, as the game does for missing translations.
        }
        return map;
    }
}
