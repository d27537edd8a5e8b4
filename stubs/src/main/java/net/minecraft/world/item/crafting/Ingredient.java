// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient (not the real game): a set of accepted item stacks.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY. */
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    private final ItemStack[] items;

    protected Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /** getItems(). */
    public ItemStack[] m_43908_() {
        return items;
    }

    public ItemStack[] getItems() {
        return items;
    }

    /** test(stack): the stack's item is one of the accepted ones (an empty ingredient accepts an empty stack). */
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (items.length == 0) return stack.m_41619_();
        for (ItemStack accepted : items) {
            if (accepted.m_150930_(stack.m_41720_())) return true;
        }
        return false;
    }

    /** isEmpty(). */
    public boolean m_43947_() {
        return items.length == 0;
    }

    /** toNetwork(buffer): count, then each stack. */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.length);
        for (ItemStack stack : items) buffer.m_130055_(stack);
    }

    /** fromNetwork(buffer). */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int n = buffer.m_130242_();
        ItemStack[] read = new ItemStack[n];
        for (int i = 0; i < n; i++) read[i] = buffer.m_130267_();
        return new Ingredient(read);
    }

    /** of(items...). */
    public static Ingredient m_43929_(ItemLike... likes) {
        // Empty stacks made from the given items are kept here; the game drops them, as
        // of(stacks...) below does.
        return new Ingredient(Arrays.stream(likes).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    /** of(stacks...). */
    public static Ingredient m_43927_(ItemStack... stacks) {
        // Gives a new empty ingredient when nothing is left, where the game returns EMPTY itself.
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).toArray(ItemStack[]::new));
    }

    /** fromJson(json): {"item": id}, or an array of such objects. Item tags are not loaded here and give nothing. */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonParseException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        if (json.isJsonObject()) {
            addFromJson(json.getAsJsonObject(), stacks);
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement element : array) addFromJson(element.getAsJsonObject(), stacks);
        } else {
            throw new JsonParseException("Expected item to be object or array of objects");
        }
        return new Ingredient(stacks.toArray(new ItemStack[0]));
    }

    private static void addFromJson(JsonObject object, List<ItemStack> out) {
        if (object.has("item") && object.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (object.has("item")) {
            String id = object.get("item").getAsString();
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
            // An unknown id throws JsonParseException here; the game throws its subclass
            // JsonSyntaxException and also rejects air.
            if (item == null) throw new JsonParseException("Unknown item '" + id + "'");
            out.add(new ItemStack(item));
        } else if (!object.has("tag")) {
            throw new JsonParseException("An ingredient entry needs either a tag or an item");
        }
    }
}
