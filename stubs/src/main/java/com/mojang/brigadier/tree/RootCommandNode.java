// Stand-in for Brigadier's com.mojang.brigadier.tree.RootCommandNode (not the real library).
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, null); }

    @Override
    public String getName() { return ""; }
}
