// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox (not the real game): a text field holding its value, cursor, max length, filter and responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean editable = true;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) changed(value.substring(0, maxLength));
    }
    public String m_94155_() { return value; }
    public int m_94207_() { return cursorPos; }
    public void m_94196_(int pos) { cursorPos = Math.max(0, Math.min(value.length(), pos)); }
    public void m_94186_(boolean editable) { this.editable = editable; }

    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        changed(text.length() > maxLength ? text.substring(0, maxLength) : text);
        cursorPos = value.length();
    }

    /** Inserts text at the cursor, within the max length, when the filter allows the result. */
    public void m_94164_(String text) {
        String inserted = value.substring(0, cursorPos) + text + value.substring(cursorPos);
        if (inserted.length() > maxLength) {
            int room = Math.max(0, maxLength - value.length());
            text = text.substring(0, Math.min(room, text.length()));
            inserted = value.substring(0, cursorPos) + text + value.substring(cursorPos);
        }
        if (!filter.test(inserted)) return;
        changed(inserted);
        cursorPos += text.length();
    }

    private void changed(String newValue) {
        this.value = newValue;
        if (responder != null) responder.accept(newValue);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // The section sign is accepted here, unlike the game, whose allowed-character check also
        // rejects it.
        if (!editable || !m_93696_() || codePoint < 32 || codePoint == 127) return false;
        m_94164_(String.valueOf(codePoint));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_93696_()) return false;
        // Only backspace, delete, left, right, home and end are handled; there is no selection,
        // clipboard or word movement, which the game's edit box supports.
        switch (keyCode) {
            case 259 -> {
                if (editable && cursorPos > 0) {
                    changed(value.substring(0, cursorPos - 1) + value.substring(cursorPos));
                    cursorPos--;
                }
                return true;
            }
            case 261 -> {
                if (editable && cursorPos < value.length()) changed(value.substring(0, cursorPos) + value.substring(cursorPos + 1));
                return true;
            }
            case 262 -> { m_94196_(cursorPos + 1); return true; }
            case 263 -> { m_94196_(cursorPos - 1); return true; }
            case 268 -> { m_94196_(0); return true; }
            case 269 -> { m_94196_(value.length()); return true; }
            default -> { return false; }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        boolean inside = m_5953_(mouseX, mouseY);
        m_93692_(inside);
        return inside;
    }
}
