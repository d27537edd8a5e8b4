// Stand-in for Minecraft's net.minecraft.network.chat.Component (not the real game): chat text (literal or translated) with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

/**
 * Objects with neither translate nor text, such as keybind or score ones, become an empty literal
 * here, while the game reads those kinds.
 */
public interface Component extends FormattedText {
    /** literal(text) */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key) { return m_237115_(key); }
    /** translatable(key, args...) */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }
    /** empty() */
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent empty() { return m_237119_(); }
    /** nullToEmpty(text) */
    static Component m_130674_(String text) { return text != null ? m_237113_(text) : m_237119_(); }

    /** getStyle() */
    Style m_7383_();
    default Style getStyle() { return m_7383_(); }
    /** getSiblings() */
    List<Component> m_7360_();
    default List<Component> getSiblings() { return m_7360_(); }
    /** The text of this part alone, translated; siblings excluded. */
    String ownText();

    /** getString(): own text followed by every sibling's text. */
    @Override default String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }

    /** plainCopy() */
    MutableComponent m_6879_();
    /** copy() */
    default MutableComponent m_6881_() {
        MutableComponent copy = m_6879_().m_6270_(m_7383_());
        for (Component c : m_7360_()) copy.m_7220_(c);
        return copy;
    }
    default MutableComponent copy() { return m_6881_(); }

    /** getVisualOrderText(): own text then siblings, each with its style. */
    default FormattedCharSequence m_7532_() {
        List<FormattedCharSequence> parts = new java.util.ArrayList<>();
        parts.add(FormattedCharSequence.m_13714_(ownText(), m_7383_()));
        for (Component c : m_7360_()) parts.add(c.m_7532_());
        return FormattedCharSequence.m_13722_(parts);
    }
    default FormattedCharSequence getVisualOrderText() { return m_7532_(); }

    /** JSON form of components, as the game sends them over the network. */
    class Serializer {
        private Serializer() {}

        /** toJson(component) */
        public static String m_130703_(Component component) { return toTree(component).toString(); }

        /** fromJson(text) */
        public static MutableComponent m_130701_(String json) { return fromTree(com.google.gson.JsonParser.parseString(json)); }

        private static com.google.gson.JsonElement toTree(Component c) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            if (c instanceof MutableComponent m && m.translationKey() != null) {
                o.addProperty("translate", m.translationKey());
                if (m.translationArgs().length > 0) {
                    com.google.gson.JsonArray with = new com.google.gson.JsonArray();
                    for (Object arg : m.translationArgs()) {
                        if (arg instanceof Component ac) with.add(toTree(ac));
                        else if (arg instanceof Number n) with.add(n);
                        else if (arg instanceof Boolean b) with.add(b);
                        else with.add(String.valueOf(arg));
                    }
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", c.ownText());
            }
            Style st = c.m_7383_();
            // Flags are written only when true, so a flag explicitly set to false is dropped; the
            // game's serializer writes any flag that is set, true or false.
            if (st.m_131135_() != null) o.addProperty("color", st.m_131135_().m_131274_());
            if (st.m_131154_()) o.addProperty("bold", true);
            if (st.m_131161_()) o.addProperty("italic", true);
            if (st.m_131171_()) o.addProperty("underlined", true);
            if (st.m_131168_()) o.addProperty("strikethrough", true);
            if (st.m_131176_()) o.addProperty("obfuscated", true);
            if (!c.m_7360_().isEmpty()) {
                com.google.gson.JsonArray extra = new com.google.gson.JsonArray();
                for (Component s : c.m_7360_()) extra.add(toTree(s));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromTree(com.google.gson.JsonElement e) {
            // A JSON array is not handled: getAsJsonObject throws on it, whereas the game reads an
            // array as its first element's component with the remaining elements appended as
            // siblings.
            if (e.isJsonPrimitive()) return Component.m_237113_(e.getAsString());
            com.google.gson.JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                java.util.List<Object> args = new java.util.ArrayList<>();
                if (o.has("with")) for (com.google.gson.JsonElement a : o.getAsJsonArray("with")) {
                    if (a.isJsonObject()) args.add(fromTree(a));
                    else if (a.getAsJsonPrimitive().isNumber()) args.add(a.getAsNumber());
                    else if (a.getAsJsonPrimitive().isBoolean()) args.add(a.getAsBoolean());
                    else args.add(a.getAsString());
                }
                c = Component.m_237110_(o.get("translate").getAsString(), args.toArray());
            } else {
                c = Component.m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style st = Style.f_131099_;
            if (o.has("color")) st = st.m_131148_(TextColor.m_131268_(o.get("color").getAsString()));
            if (o.has("bold")) st = st.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) st = st.m_131155_(o.get("italic").getAsBoolean());
            if (o.has("underlined")) st = st.m_131162_(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough") && o.get("strikethrough").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.STRIKETHROUGH);
            if (o.has("obfuscated") && o.get("obfuscated").getAsBoolean()) st = st.m_131157_(net.minecraft.ChatFormatting.OBFUSCATED);
            c.m_6270_(st);
            if (o.has("extra")) for (com.google.gson.JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromTree(x));
            return c;
        }
    }
}
