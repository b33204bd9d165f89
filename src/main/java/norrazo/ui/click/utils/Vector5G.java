package norrazo.ui.click.utils;

import norrazo.ui.click.component.Component;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * An area over the cards that belongs to one component, such as an open dropdown.
 */
@AllArgsConstructor
@Getter
public class Vector5G {
    private float x, y, width, height;
    /**
     * The owning component; Lombok gives getters only, so the area is fixed once built.
     */
    private Component component;
}
