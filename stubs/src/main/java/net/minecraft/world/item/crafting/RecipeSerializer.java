// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer (not the real game): reads recipes from JSON and the network.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** fromJson(id, json). */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** fromNetwork(id, buffer). */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    /** toNetwork(buffer, recipe). */
    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
