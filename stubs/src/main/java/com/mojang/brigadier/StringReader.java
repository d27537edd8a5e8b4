// Stand-in for Brigadier's com.mojang.brigadier.StringReader (not the real library): a cursor over the command text.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }
    public int getRemainingLength() { return string.length() - cursor; }
    public String getRead() { return string.substring(0, cursor); }

    public void skipWhitespace() { while (canRead() && Character.isWhitespace(peek())) cursor++; }

    /** Reads up to the next space. */
    public String readUnquotedString() {
        // Stops only at a space, where Brigadier also stops at any character outside letters,
        // digits and _ - . +.
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return string.substring(start, cursor);
    }

    public String readString() throws CommandSyntaxException {
        // Only double quotes open a quoted string and escapes are not read; Brigadier also takes
        // single quotes and backslash escapes.
        if (canRead() && peek() == '"') {
            int start = ++cursor;
            while (canRead() && peek() != '"') cursor++;
            if (!canRead()) throw CommandSyntaxException.of("Unclosed quoted string", this);
            String s = string.substring(start, cursor);
            cursor++;
            return s;
        }
        return readUnquotedString();
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String s = readUnquotedString();
        try { return Integer.parseInt(s); }
        catch (NumberFormatException e) { cursor = start; throw CommandSyntaxException.of("Invalid integer '" + s + "'", this); }
    }

    public long readLong() throws CommandSyntaxException {
        int start = cursor;
        String s = readUnquotedString();
        try { return Long.parseLong(s); }
        catch (NumberFormatException e) { cursor = start; throw CommandSyntaxException.of("Invalid long '" + s + "'", this); }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String s = readUnquotedString();
        try { return Double.parseDouble(s); }
        catch (NumberFormatException e) { cursor = start; throw CommandSyntaxException.of("Invalid double '" + s + "'", this); }
    }

    public float readFloat() throws CommandSyntaxException {
        int start = cursor;
        String s = readUnquotedString();
        try { return Float.parseFloat(s); }
        catch (NumberFormatException e) { cursor = start; throw CommandSyntaxException.of("Invalid float '" + s + "'", this); }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        // Unquoted only; Brigadier's readBoolean also takes a quoted value.
        String s = readUnquotedString();
        if (s.equals("true")) return true;
        if (s.equals("false")) return false;
        cursor = start;
        throw CommandSyntaxException.of("Invalid bool, expected true or false but found '" + s + "'", this);
    }
}
