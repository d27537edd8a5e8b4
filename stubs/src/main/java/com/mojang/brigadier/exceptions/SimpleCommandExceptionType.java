// Stand-in for Brigadier's com.mojang.brigadier.exceptions.SimpleCommandExceptionType (not the real library).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class SimpleCommandExceptionType {
    private final Object message;

    /**
     * Takes any Object where Brigadier requires a Message.
     */
    public SimpleCommandExceptionType(Object message) { this.message = message; }

    public CommandSyntaxException create() { return new CommandSyntaxException(messageText()); }

    public CommandSyntaxException createWithContext(StringReader reader) { return CommandSyntaxException.of(messageText(), reader); }

    private String messageText() {
        try { return (String) message.getClass().getMethod("getString").invoke(message); }
        catch (ReflectiveOperationException e) { return String.valueOf(message); }
    }
}
