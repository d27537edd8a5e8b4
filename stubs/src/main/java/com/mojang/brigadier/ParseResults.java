// Stand-in for Brigadier's com.mojang.brigadier.ParseResults (not the real library): the outcome of parsing one command line.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final S source;
    private final StringReader reader;
    private final CommandContext<S> context;
    private final CommandSyntaxException error;

    public ParseResults(S source, StringReader reader, CommandContext<S> context, CommandSyntaxException error) {
        this.source = source;
        this.reader = reader;
        this.context = context;
        this.error = error;
    }

    public S getSource() { return source; }
    public StringReader getReader() { return reader; }
    /** The parsed context, or null when the input matched no complete command. */
    public CommandContext<S> getContext() { return context; }
    public CommandSyntaxException getError() { return error; }
}
