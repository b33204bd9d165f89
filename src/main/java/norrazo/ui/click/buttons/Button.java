package norrazo.ui.click.buttons;

import norrazo.Norrazo;
import norrazo.ui.click.elements.Element;
import norrazo.ui.click.elements.WindowElement;

/**
 * A button placed inside the click GUI window.
 */
public interface Button extends Element {

    /**
     * Fetched once when the interface initializes, like Component.element.
     */
    WindowElement element = Norrazo.getInstance().getClickScreen().getWindowElement();
}
