// Stand-in for Forge's net.minecraftforge.eventbus.EventBus (not the real library): a small working dispatcher.
package net.minecraftforge.eventbus;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listeners are matched by the posted event's class and its super classes (Class.isInstance), run HIGHEST to
 * LOWEST (registration order inside a priority), and skipped once the event is canceled unless they receive
 * canceled events. post returns true when the event ended canceled.
 */
public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final String name;

    public EventBus() {
        this("bus");
    }

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> start = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Class<?> c = start; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) {
                    continue;
                }
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
                }
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                @SuppressWarnings("unchecked")
                Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
                Type generic = null;
                Type param = m.getGenericParameterTypes()[0];
                if (GenericEvent.class.isAssignableFrom(type) && param instanceof ParameterizedType pt) {
                    generic = pt.getActualTypeArguments()[0];
                    if (generic instanceof ParameterizedType gpt) {
                        generic = gpt.getRawType();
                    }
                }
                Consumer<Event> call = event -> invoke(m, receiver, event);
                listeners.add(new Listener(type, generic, ann.priority(), ann.receiveCanceled(), call, target));
                found++;
            }
        }
        if (found == 0) {
            // EventBus 6.0.x (Forge 1.20.1) accepts a target without listeners; it just adds nothing.
            System.err.println("[EventBus " + name + "] " + start.getName() + " has no "
                    + (isClass ? "static " : "instance ") + "@SubscribeEvent methods; nothing registered");
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error er) {
                throw er;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        Class<?> type = LambdaTypes.firstArgument(consumer);
        // If the event type cannot be read from the lambda, this stub listens to every Event and
        // drops mismatched ones (see addTyped), while Forge throws an IllegalStateException for a
        // consumer whose event type it cannot resolve.
        addTyped(type == null ? Event.class : type, null, priority, receiveCanceled, consumer, type == null);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        addTyped(eventType, null, priority, receiveCanceled, consumer, false);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        Class<?> type = LambdaTypes.firstArgument(consumer);
        // The same fallback as in addListener applies: an unreadable type listens to every
        // GenericEvent instead of failing.
        addTyped(type == null ? GenericEvent.class : type, genericClassFilter, EventPriority.NORMAL, false, consumer, type == null);
    }

    @SuppressWarnings("unchecked")
    private void addTyped(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<?> consumer, boolean untyped) {
        Consumer<Event> raw = (Consumer<Event>) consumer;
        Consumer<Event> call = raw;
        if (untyped) {
            // The event type could not be read from the lambda: a mismatching event shows up as a ClassCastException
            // thrown by the lambda's own cast (hidden frame, so the top frame is this bus).
            call = event -> {
                try {
                    raw.accept(event);
                } catch (ClassCastException e) {
                    StackTraceElement[] st = e.getStackTrace();
                    if (st.length == 0 || !st[0].getClassName().startsWith(EventBus.class.getName())) {
                        throw e;
                    }
                }
            };
        }
        listeners.add(new Listener((Class<? extends Event>) type, generic, priority, receiveCanceled, call, consumer));
    }

    @Override
    public void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener l : listeners) {
            if (l.type.isInstance(event) && l.acceptsGeneric(event)) {
                matching.add(l);
            }
        }
        matching.sort(Comparator.comparing(l -> l.priority));
        for (Listener l : matching) {
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            event.setPhase(l.priority);
            l.call.accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    /**
     * Empty here, so this bus delivers posts from construction on, while a Forge bus built with
     * startShutdown() drops posts until start() is called.
     */
    @Override
    public void start() {
    }

    /** How many listeners are registered (for the host and tests). */
    public int listenerCount() {
        return listeners.size();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }

    private record Listener(Class<? extends Event> type, Type generic, EventPriority priority, boolean receiveCanceled,
                            Consumer<Event> call, Object owner) {
        boolean acceptsGeneric(Event event) {
            if (generic == null) {
                return true;
            }
            return event instanceof GenericEvent<?> g && generic.equals(g.getGenericType());
        }
    }

    /** Reads a lambda's event type from the invokedynamic at the caller's line (what TypeTools does for Forge). */
    static final class LambdaTypes {
        static Class<?> firstArgument(Object lambda) {
            try {
                StackWalker.StackFrame caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                        .walk(s -> s.filter(f -> !f.getDeclaringClass().getName().startsWith("net.minecraftforge.eventbus."))
                                .findFirst().orElse(null));
                if (caller == null) {
                    return null;
                }
                Class<?> owner = caller.getDeclaringClass();
                int line = caller.getLineNumber();
                ClassLoader loader = owner.getClassLoader() != null ? owner.getClassLoader() : ClassLoader.getSystemClassLoader();
                byte[] bytes;
                try (InputStream in = loader.getResourceAsStream(owner.getName().replace('.', '/') + ".class")) {
                    if (in == null) {
                        return null;
                    }
                    bytes = in.readAllBytes();
                }
                org.objectweb.asm.tree.ClassNode node = new org.objectweb.asm.tree.ClassNode();
                new org.objectweb.asm.ClassReader(bytes).accept(node, 0);
                Class<?> result = null;
                for (org.objectweb.asm.tree.MethodNode mn : node.methods) {
                    if (!mn.name.equals(caller.getMethodName())) {
                        continue;
                    }
                    int current = -1;
                    for (org.objectweb.asm.tree.AbstractInsnNode insn : mn.instructions) {
                        if (insn instanceof org.objectweb.asm.tree.LineNumberNode ln) {
                            current = ln.line;
                        } else if (current == line && insn instanceof org.objectweb.asm.tree.InvokeDynamicInsnNode indy
                                && indy.bsm.getOwner().equals("java/lang/invoke/LambdaMetafactory")
                                && indy.bsmArgs.length >= 3 && indy.bsmArgs[2] instanceof org.objectweb.asm.Type t
                                && t.getArgumentTypes().length == 1) {
                            Class<?> c = Class.forName(t.getArgumentTypes()[0].getClassName(), false, loader);
                            if (!Event.class.isAssignableFrom(c)) {
                                continue;
                            }
                            if (result != null && result != c) {
                                return null;
                            }
                            result = c;
                        }
                    }
                }
                return result;
            } catch (Exception | LinkageError e) {
                return null;
            }
        }
    }
}
