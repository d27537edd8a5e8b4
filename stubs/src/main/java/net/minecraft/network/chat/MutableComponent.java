// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (not the real game): a component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Holds either literal text or a translation key with arguments, plus a style and a mutable
 * sibling list, and each setter returns this for chaining. Translation arguments are flattened to
 * plain strings before formatting, so their styles are lost, unlike Minecraft. toString gives the
 * plain string rather than Minecraft's debug form of contents, siblings and style.
 */
public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for literal text. */
    public String translationKey() { return key; }
    public Object[] translationArgs() { return args; }
    public String literalText() { return literal; }

    @Override public String ownText() {
        if (key == null) return literal;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        return Language.m_128107_().format(key, shown);
    }

    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }
    @Override public MutableComponent m_6879_() { return new MutableComponent(literal, key, args); }

    /** setStyle(style) */
    public MutableComponent m_6270_(Style style) { this.style = style; return this; }
    public MutableComponent setStyle(Style style) { return m_6270_(style); }
    /** withStyle(modifier) */
    public MutableComponent m_130938_(UnaryOperator<Style> modifier) { return m_6270_(modifier.apply(style)); }
    /** withStyle(style): merged over the current style. */
    public MutableComponent m_130948_(Style other) { return m_6270_(other.m_131146_(style)); }
    /** withStyle(format) */
    public MutableComponent m_130940_(ChatFormatting format) { return m_6270_(style.m_131157_(format)); }
    public MutableComponent withStyle(ChatFormatting format) { return m_130940_(format); }
    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }
    public MutableComponent withStyle(ChatFormatting... formats) { return m_130944_(formats); }
    /** withColor(rgb) */
    public MutableComponent m_306658_(int rgb) { return m_6270_(style.m_131148_(TextColor.m_131266_(rgb))); }

    /** append(component) */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(Component sibling) { return m_7220_(sibling); }
    /** append(text) */
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public MutableComponent append(String text) { return m_130946_(text); }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(literal, m.literal) && Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && style.equals(m.style) && siblings.equals(m.siblings);
    }
    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings); }
    @Override public String toString() { return getString(); }
}
