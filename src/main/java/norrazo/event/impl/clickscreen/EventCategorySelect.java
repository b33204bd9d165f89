package norrazo.event.impl.clickscreen;

import norrazo.event.events.Event;

/**
 * Carries no data; Norrazo.onCategoryClick reacts to it by resetting scroll and button offsets.
 */
public class EventCategorySelect extends Event {
}
