/*
 * Marker event subclass with no fields or methods of its own.
 */
package norrazo.event.impl;

import norrazo.event.events.Event;

public class EventUpdate extends Event {}
