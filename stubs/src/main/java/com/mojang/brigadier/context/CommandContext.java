// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext (not the real library): source and parsed arguments.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;
    private final Command<S> command;

    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
    }

    public S getSource() { return source; }
    public String getInput() { return input; }
    public Command<S> getCommand() { return command; }

    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        Object value = arguments.get(name);
        Class<?> boxed = clazz.isPrimitive() ? boxOf(clazz) : clazz;
        if (value != null && !boxed.isInstance(value))
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        @SuppressWarnings("unchecked") V v = (V) value;
        return v;
    }

    /**
     * Covers only five primitives; Brigadier's table also maps byte, short and char, so asking for
     * short.class here throws where Brigadier returns the Short.
     */
    private static Class<?> boxOf(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        return c;
    }
}
