// Stand-in for Minecraft's net.minecraft.core.NonNullList (not the real game): a list that refuses nulls, optionally fixed-size.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Rejects null on set and add; withSize backs it with a fixed-size array filled with a required
 * default, and clear() then refills that default rather than removing entries.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    /** create(): an empty growable list. */
    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }
    public static <E> NonNullList<E> create() { return m_122779_(); }

    /** withSize(size, fill): a fixed-size list filled with the default. */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] items = new Object[size];
        Arrays.fill(items, fill);
        @SuppressWarnings("unchecked") List<E> fixed = (List<E>) Arrays.asList(items);
        return new NonNullList<>(fixed, fill);
    }
    public static <E> NonNullList<E> withSize(int size, E fill) { return m_122780_(size, fill); }

    /** of(default, items...) */
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E defaultValue, E... items) { return new NonNullList<>(Arrays.asList(items), defaultValue); }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }

    @Override public void clear() {
        if (defaultValue == null) super.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
