/*
 * Draws the row of category tabs under the window's title bar and holds the selected category.
 * Each render copies its position from the window element, so the strip follows the window when it
 * is dragged. It then lays the buttons out left to right by their widths and eases an underline
 * toward the selected tab. Clicks go to every button, and mouseReleased does nothing.
 */
package norrazo.ui.click.elements;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.module.Category;
import norrazo.ui.click.buttons.CategoryButton;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.DisplayUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CategoryElement implements Element {

    private int x, y;

    private final int AREA_WIDTH = 450, AREA_HEIGHT = 20;

    public Category selected;
    private List<CategoryButton> buttons = new ArrayList<>();

    private float animation;

    public CategoryElement() {
        // COMBAT is selected before any button exists, so the first frame already has a tab to
        // underline.
        setSelected(Category.COMBAT);
        for (Category category : Category.values()) {
            buttons.add(new CategoryButton(category));
        }
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        WindowElement element = Norrazo.getInstance().getClickScreen().getWindowElement();
        setX(element.getX());
        // The strip sits directly under the window's bar: y is the window top plus BAR_HEIGHT.
        setY(element.getY() + element.getBAR_HEIGHT());
        DisplayUtils.drawShadow(getX(), getY() + 5, getAREA_WIDTH(), getAREA_HEIGHT() - 7, 10, new Color(0, 0, 0).getRGB());
        DisplayUtils.drawRoundedRect(getX(), getY(), getAREA_WIDTH(), getAREA_HEIGHT(), 0, new Color(26, 26, 26).getRGB());
        int offset = 0;
        for (CategoryButton button : buttons) {
            // The offset is the sum of the widths of the buttons before this one, so the first
            // button starts at 0.
            button.setOffset(offset);
            button.render(matrixStack);
            offset += button.getBUTTON_WIDTH();
        }

        int categoryOffset = 0;

        for (Category category : Category.values()) {
            // The selected category is read through the global click screen's category element,
            // not through this instance's own field.
            if (category.equals(Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected())) {
                // The underline target steps 90 per category, so the third category gives 180. The
                // animation moves toward that target a little each frame rather than jumping to
                // it.
                animation = MathUtil.lerp(animation, categoryOffset, 10);
                DisplayUtils.drawRoundedRect(getX() + animation, getY() + getAREA_HEIGHT(), 90, 1, 0, -1);
            }
            categoryOffset += 90;
        }

    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        for (CategoryButton categoryButton : buttons) {
            categoryButton.click(mouseX, mouseY);
        }
    }

    @Override
    public void mouseReleased() {

    }
}
