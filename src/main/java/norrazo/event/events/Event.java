package norrazo.event.events;

/**
 * Base of every event; EventManager finds handlers by the event's class.
 */
public class Event {
}
