/*
 * Event holding the click's mouse position, button code and the clicked component. Lombok
 * generates the constructor in field order plus getters and setters, so listeners may change any
 * value.
 */
package norrazo.event.impl.clickscreen;

import norrazo.event.events.Event;
import norrazo.ui.click.component.Component;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Getter
@Setter
public class EventComponentClick extends Event {
    private double mouseX;
    private double mouseY;
    private int button;
    private Component component;
}
