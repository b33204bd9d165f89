/*
 * Draws one category's label in the click screen's top bar and makes that category the selected
 * one when clicked. render recomputes x and y every frame from the window position plus this
 * button's offset, so click hit-tests against the position from the last render. The select event
 * is fired only when the selection actually changes.
 */
package norrazo.ui.click.buttons;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.event.EventManager;
import norrazo.event.impl.clickscreen.EventCategorySelect;
import norrazo.module.Category;
import norrazo.ui.click.elements.WindowElement;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.font.Fonts;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CategoryButton {

    private int x;
    private int y;

    private int offset;

    public final int BUTTON_WIDTH = 90;
    public final int BUTTON_HEIGHT = 20;

    private Category category;

    public CategoryButton(Category category) {
        this.category = category;
    }

    public void render(MatrixStack stack) {
        WindowElement element = Norrazo.getInstance().getClickScreen().getWindowElement();

        setX(element.getX() + getOffset());
        setY(element.getY() + element.getBAR_HEIGHT());

        // Labels are centered on a fixed point, the width of "Combat" past the button's left edge,
        // whatever the label's own length.
        Fonts.montserrat.drawCenteredText(stack, category.name().toLowerCase(), getX() + Fonts.montserrat.getWidth("Combat", 10), getY() + 4, -1, 10.0f);

        if (Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected() == getCategory()) {
        }
    }

    public void click(double mouseX, double mouseY) {
        if (MathUtil.isInRegion((float) mouseX, (float) mouseY, getX(), getY(), BUTTON_WIDTH, BUTTON_HEIGHT) &&
                getCategory() != Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected()) {
            Norrazo.getInstance().getClickScreen().getCategoryElement().setSelected(getCategory());

            EventManager.callEvent(new EventCategorySelect());
        }
    }

}
