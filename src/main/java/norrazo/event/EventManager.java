package norrazo.event;

import norrazo.event.events.Event;
import norrazo.event.listeners.EventHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers are kept per event class in registration order. The lists are copied on write, so a
 * handler may register or unregister listeners while an event is being called.
 */
public class EventManager {

    /**
     * Keys are the declared parameter class of each handler. callEvent looks up only the event's
     * exact runtime class, so a handler taking a superclass such as Event never receives subclass
     * events.
     */
    private static final Map<Class<?>, List<Listener>> LISTENERS = new ConcurrentHashMap<>();

    private record Listener(Object owner, Method method) {
    }

    /**
     * Takes every public @EventHandler method of the object that has exactly one event parameter.
     */
    public static void registerListeners(Object object) {
        // getMethods lists only public methods, inherited ones included, in no guaranteed order.
        // Handlers of one object therefore have no fixed order among themselves.
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                // Needed when the owner's class is not public, as in ClientTest.Listener; without
                // it invoke throws IllegalAccessException even for a public method.
                method.setAccessible(true);
                LISTENERS.computeIfAbsent(method.getParameterTypes()[0], type -> new CopyOnWriteArrayList<>())
                        .add(new Listener(object, method));
            }
        }
    }

    public static void unregisterListeners(Object object) {
        for (List<Listener> listeners : LISTENERS.values()) {
            // Identity, not equals: only handlers of this exact object are removed.
            listeners.removeIf(listener -> listener.owner() == object);
        }
    }

    /**
     * Calls the handlers of exactly this event's class; an exception thrown by one is passed on.
     */
    public static void callEvent(Event event) {
        // Iterates a snapshot, so handlers added or removed meanwhile take effect from the next
        // event.
        for (Listener listener : LISTENERS.getOrDefault(event.getClass(), List.of())) {
            try {
                listener.method().invoke(listener.owner(), event);
            } catch (InvocationTargetException e) {
                // A handler's runtime exception comes out unwrapped; checked exceptions and errors
                // come wrapped. Either way the handlers after it are skipped.
                if (e.getCause() instanceof RuntimeException cause) throw cause;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
