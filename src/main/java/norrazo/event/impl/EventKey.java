package norrazo.event.impl;

import norrazo.event.events.Event;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A key press while no screen is open, with its GLFW key code.
 */
@AllArgsConstructor
@Getter
public class EventKey extends Event {
    /**
     * Set only through the constructor; Lombok adds a getter but no setter.
     */
    private int key;
}
