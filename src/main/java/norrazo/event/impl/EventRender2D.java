/*
 * Event subclass with no fields; listeners react to its type alone.
 */
package norrazo.event.impl;

import norrazo.event.events.Event;

public class EventRender2D extends Event {
}
