// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec (not the real library): a config layout whose values live in a NightConfig config.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraftforge.fml.config.IConfigSpec;

/**
 * Built by {@link Builder}: each value has a dotted path (the pushed sections plus its name), a default, an optional
 * range or validator and a comment. A config file is checked against it: missing, mistyped or out-of-range values are
 * replaced by their default. Values can be read only after a config was accepted (loaded).
 */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Map<List<String>, ValueSpec> specs;
    private final Map<List<String>, String> levelComments;
    private final List<ConfigValue<?>> values;
    private CommentedConfig childConfig;

    ForgeConfigSpec(Map<List<String>, ValueSpec> specs, Map<List<String>, String> levelComments, List<ConfigValue<?>> values) {
        this.specs = specs;
        this.levelComments = levelComments;
        this.values = values;
    }

    @Override
    public void acceptConfig(CommentedConfig data) {
        // Only stores the config and clears the value caches; Forge's acceptConfig also checks the
        // data with isCorrect and, when it fails, corrects it and saves a file config.
        this.childConfig = data;
        for (ConfigValue<?> value : values) {
            value.clearCache();
        }
    }

    public boolean isLoaded() {
        return childConfig != null;
    }

    public CommentedConfig getConfig() {
        return childConfig;
    }

    /** Host hook: loads the default of every value, in memory. */
    public void loadDefaults() {
        CommentedConfig data = CommentedConfig.inMemory();
        correct(data);
        acceptConfig(data);
    }

    @Override
    public boolean isCorrect(CommentedConfig config) {
        if (!unknownKeys(config, List.of()).isEmpty()) {
            return false;
        }
        for (Map.Entry<List<String>, ValueSpec> e : specs.entrySet()) {
            Object value = config.get(e.getKey());
            if (value == null || !e.getValue().test(value)) {
                return false;
            }
        }
        return true;
    }

    /** Paths in the config that the spec does not define (sections holding none of its values included). */
    private List<List<String>> unknownKeys(CommentedConfig config, List<String> parent) {
        List<List<String>> out = new ArrayList<>();
        for (com.electronwill.nightconfig.core.UnmodifiableConfig.Entry e : config.entrySet()) {
            List<String> path = new ArrayList<>(parent);
            path.add(e.getKey());
            Object value = e.getValue();
            if (value instanceof CommentedConfig sub && !specs.containsKey(path)) {
                boolean used = specs.keySet().stream().anyMatch(k -> k.size() > path.size() && k.subList(0, path.size()).equals(path));
                if (used) {
                    out.addAll(unknownKeys(sub, path));
                } else {
                    out.add(path);
                }
            } else if (!specs.containsKey(path)) {
                out.add(path);
            }
        }
        return out;
    }

    @Override
    public int correct(CommentedConfig config) {
        int count = 0;
        for (List<String> unknown : unknownKeys(config, List.of())) {
            config.remove(unknown);
            count++;
        }
        for (Map.Entry<List<String>, String> e : levelComments.entrySet()) {
            if (config.get(e.getKey()) instanceof CommentedConfig) {
                config.setComment(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<List<String>, ValueSpec> e : specs.entrySet()) {
            List<String> path = e.getKey();
            ValueSpec spec = e.getValue();
            Object value = config.get(path);
            if (value == null || !spec.test(value)) {
                Object def = spec.getDefault();
                config.set(path, def instanceof Enum<?> en ? en.name() : def);
                count++;
            }
            if (spec.getComment() != null) {
                config.setComment(path, spec.getComment());
            }
        }
        for (Map.Entry<List<String>, String> e : levelComments.entrySet()) {
            config.setComment(e.getKey(), e.getValue());
        }
        return count;
    }

    /** Writes the loaded config back to its file (no-op for an in-memory config). */
    public void save() {
        // When no config has been accepted this silently does nothing, whereas Forge's save
        // rejects a missing config with a null check.
        if (childConfig instanceof FileConfig file) {
            file.save();
        }
    }

    public Map<List<String>, ValueSpec> getSpec() {
        return Collections.unmodifiableMap(specs);
    }

    public List<ConfigValue<?>> getValues() {
        return Collections.unmodifiableList(values);
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;
        private String translation;
        private boolean worldRestart;
        private ForgeConfigSpec built;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public Builder translation(String translationKey) {
            this.translation = translationKey;
            return this;
        }

        public Builder worldRestart() {
            this.worldRestart = true;
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (comment != null) {
                levelComments.put(List.copyOf(currentPath), comment);
            }
            // A pending translation key or worldRestart flag is simply discarded here; Forge keeps
            // the key as the section's translation key and throws when a worldRestart flag is
            // still pending at push.
            clearPending();
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, this.build());
        }

        private void clearPending() {
            comment = null;
            translation = null;
            worldRestart = false;
        }

        private List<String> fullPath(List<String> path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(path);
            return List.copyOf(full);
        }

        private <V, C extends ConfigValue<V>> C add(List<String> path, Class<?> clazz, Supplier<?> def, Predicate<Object> validator,
                                                   Range<?> range, Function<List<String>, C> factory) {
            List<String> full = fullPath(path);
            String text = comment;
            if (range != null) {
                String rangeText = "Range: " + range;
                text = text == null ? rangeText : text + "\n" + rangeText;
            }
            ValueSpec spec = new ValueSpec(def, validator, text, translation, clazz, range, worldRestart);
            specs.put(full, spec);
            clearPending();
            C value = factory.apply(full);
            values.add(value);
            return value;
        }

        // ---- generic values

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(split(path), defaultValue);
        }

        public <T> ConfigValue<T> define(List<String> path, T defaultValue) {
            Class<?> clazz = defaultValue.getClass();
            return define(path, () -> defaultValue, o -> o != null && clazz.isAssignableFrom(o.getClass()));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return define(split(path), () -> defaultValue, validator);
        }

        public <T> ConfigValue<T> define(String path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            return define(split(path), defaultSupplier, validator);
        }

        public <T> ConfigValue<T> define(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            return add(path, Object.class, defaultSupplier, validator, null, p -> new ConfigValue<T>(this, p, defaultSupplier));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return defineList(split(path), defaultValue, elementValidator);
        }

        public <T> ConfigValue<List<? extends T>> defineList(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            Supplier<List<? extends T>> def = () -> defaultValue;
            return define(path, def, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier,
                                                                      Predicate<Object> elementValidator) {
            return define(path, defaultSupplier, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        // ---- typed values

        public BooleanValue define(String path, boolean defaultValue) {
            return define(split(path), defaultValue);
        }

        public BooleanValue define(List<String> path, boolean defaultValue) {
            return add(path, Boolean.class, () -> defaultValue, o -> o instanceof Boolean || "true".equalsIgnoreCase(String.valueOf(o))
                    || "false".equalsIgnoreCase(String.valueOf(o)), null, p -> new BooleanValue(this, p, () -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return defineInRange(split(path), defaultValue, min, max);
        }

        public IntValue defineInRange(List<String> path, int defaultValue, int min, int max) {
            Range<Integer> range = new Range<>(Integer.class, min, max);
            return add(path, Integer.class, () -> defaultValue, range::test, range, p -> new IntValue(this, p, () -> defaultValue));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            Range<Long> range = new Range<>(Long.class, min, max);
            return add(split(path), Long.class, () -> defaultValue, range::test, range, p -> new LongValue(this, p, () -> defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return defineInRange(split(path), defaultValue, min, max);
        }

        public DoubleValue defineInRange(List<String> path, double defaultValue, double min, double max) {
            Range<Double> range = new Range<>(Double.class, min, max);
            return add(path, Double.class, () -> defaultValue, range::test, range, p -> new DoubleValue(this, p, () -> defaultValue));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return defineEnum(split(path), defaultValue);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(List<String> path, V defaultValue) {
            Class<V> clazz = defaultValue.getDeclaringClass();
            Predicate<Object> valid = o -> clazz.isInstance(o) || (o instanceof String s && Arrays.stream(clazz.getEnumConstants())
                    .anyMatch(c -> c.name().equalsIgnoreCase(s)));
            return add(path, clazz, () -> defaultValue, valid, null, p -> new EnumValue<>(this, p, () -> defaultValue, clazz));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Missing pop(): still inside " + currentPath);
            }
            built = new ForgeConfigSpec(new LinkedHashMap<>(specs), new LinkedHashMap<>(levelComments), new ArrayList<>(values));
            return built;
        }
    }

    /** A numeric range, inclusive on both ends. */
    public static class Range<V extends Comparable<? super V>> {
        private final Class<V> clazz;
        private final V min;
        private final V max;

        Range(Class<V> clazz, V min, V max) {
            this.clazz = clazz;
            this.min = min;
            this.max = max;
        }

        public V getMin() {
            return min;
        }

        public V getMax() {
            return max;
        }

        public Class<V> getClazz() {
            return clazz;
        }

        /** Converts a stored number to this range's type, or null when it is not a number of a fitting value. */
        V convert(Object o) {
            if (!(o instanceof Number n)) {
                return null;
            }
            Object v;
            if (clazz == Integer.class) {
                if (n.doubleValue() != Math.rint(n.doubleValue()) || n.longValue() != n.intValue()) {
                    return null;
                }
                v = n.intValue();
            } else if (clazz == Long.class) {
                if (n.doubleValue() != Math.rint(n.doubleValue())) {
                    return null;
                }
                v = n.longValue();
            } else {
                v = n.doubleValue();
            }
            return clazz.cast(v);
        }

        public boolean test(Object o) {
            V v = convert(o);
            // Any Number that converts is accepted, so an int range takes 5L or 5.0 and a double
            // range takes 5; Forge's Range.test instead rejects values that are not instances of
            // the range's own class.
            return v != null && v.compareTo(min) >= 0 && v.compareTo(max) <= 0;
        }

        @Override
        public String toString() {
            if (clazz == Integer.class) {
                if (max.equals(Integer.MAX_VALUE)) {
                    return "> " + min;
                } else if (min.equals(Integer.MIN_VALUE)) {
                    return "< " + max;
                }
            }
            return min + " ~ " + max;
        }
    }

    /** What the builder recorded for one value. */
    public static class ValueSpec {
        private final Supplier<?> supplier;
        private final Predicate<Object> validator;
        private final String comment;
        private final String langKey;
        private final Class<?> clazz;
        private final Range<?> range;
        private final boolean worldRestart;

        ValueSpec(Supplier<?> supplier, Predicate<Object> validator, String comment, String langKey, Class<?> clazz, Range<?> range,
                  boolean worldRestart) {
            this.supplier = supplier;
            this.validator = validator;
            this.comment = comment;
            this.langKey = langKey;
            this.clazz = clazz;
            this.range = range;
            this.worldRestart = worldRestart;
        }

        public String getComment() {
            return comment;
        }

        public String getTranslationKey() {
            return langKey;
        }

        @SuppressWarnings("unchecked")
        public <V extends Comparable<? super V>> Range<V> getRange() {
            return (Range<V>) range;
        }

        public boolean needsWorldRestart() {
            return worldRestart;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public boolean test(Object value) {
            return validator.test(value);
        }

        public Object getDefault() {
            return supplier.get();
        }
    }

    /** A value of the spec: get() reads the loaded config, set() writes into it, save() writes the file. */
    public static class ConfigValue<T> implements Supplier<T> {
        private final Builder parent;
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private T cachedValue;

        ConfigValue(Builder parent, List<String> path, Supplier<T> defaultSupplier) {
            this.parent = parent;
            this.path = path;
            this.defaultSupplier = defaultSupplier;
        }

        public List<String> getPath() {
            return path;
        }

        private ForgeConfigSpec spec() {
            // This check and the unloaded-config check in set throw IllegalStateException; Forge
            // makes both with Guava's checkNotNull, which throws NullPointerException.
            if (parent.built == null) {
                throw new IllegalStateException("Cannot get config value before spec is built");
            }
            return parent.built;
        }

        @Override
        public T get() {
            ForgeConfigSpec spec = spec();
            if (spec.childConfig == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            if (cachedValue == null) {
                Object raw = spec.childConfig.get(path);
                ValueSpec valueSpec = spec.specs.get(path);
                // A stored value that fails its validator reads as the default here; Forge's get
                // returns what is stored without testing it against the validator.
                cachedValue = raw == null || (valueSpec != null && !valueSpec.test(raw)) ? getDefault() : convert(raw);
            }
            return cachedValue;
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return (T) raw;
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        public ForgeConfigSpec.Builder next() {
            return parent;
        }

        public void save() {
            spec().save();
        }

        public void set(T value) {
            ForgeConfigSpec spec = spec();
            if (spec.childConfig == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            }
            spec.childConfig.set(path, value instanceof Enum<?> en ? en.name() : value);
            cachedValue = value;
        }

        public void clearCache() {
            cachedValue = null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder parent, List<String> path, Supplier<Boolean> defaultSupplier) {
            super(parent, path, defaultSupplier);
        }

        @Override
        protected Boolean convert(Object raw) {
            return raw instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(raw));
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder parent, List<String> path, Supplier<Integer> defaultSupplier) {
            super(parent, path, defaultSupplier);
        }

        @Override
        protected Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(Builder parent, List<String> path, Supplier<Long> defaultSupplier) {
            super(parent, path, defaultSupplier);
        }

        @Override
        protected Long convert(Object raw) {
            return ((Number) raw).longValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder parent, List<String> path, Supplier<Double> defaultSupplier) {
            super(parent, path, defaultSupplier);
        }

        @Override
        protected Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> clazz;

        EnumValue(Builder parent, List<String> path, Supplier<T> defaultSupplier, Class<T> clazz) {
            super(parent, path, defaultSupplier);
            this.clazz = clazz;
        }

        @Override
        protected T convert(Object raw) {
            if (clazz.isInstance(raw)) {
                return clazz.cast(raw);
            }
            for (T c : clazz.getEnumConstants()) {
                if (c.name().equalsIgnoreCase(String.valueOf(raw))) {
                    return c;
                }
            }
            return getDefault();
        }
    }
}
