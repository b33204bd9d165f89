/*
 * Draws the draggable main window, with its shadow, title bar and body, and holds its position,
 * which the category and module elements read each frame. A press inside the bar starts a drag and
 * records the cursor's offset from the corner. Render then keeps that offset by moving the window.
 * mouseReleased or init ends the drag.
 */
package norrazo.ui.click.elements;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WindowElement implements Element {

    /**
     * right and bottom are recomputed on every render.
     */
    private int x = 300, y = 100, right, bottom;

    private final int WINDOW_WIDTH = 450, WINDOW_HEIGHT = 250, BAR_HEIGHT = 20;

    private float dragX, dragY;
    private boolean dragging;

    public WindowElement() {
        setDragging(false);
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (dragging) {
            // A grab at offset (50, 5) with the mouse at (400, 120) puts the window at (350, 115).
            setX((int) (mouseX - getDragX()));
            setY((int) (mouseY - getDragY()));
        }
        // The right and bottom edges: x = 300 gives right 750.
        setRight(getX() + getWINDOW_WIDTH());
        setBottom(getY() + getWINDOW_HEIGHT());
        DisplayUtils.drawShadow(getX(), getY(), getWINDOW_WIDTH(), getWINDOW_HEIGHT(), 20, new Color(0, 0, 0).getRGB());
        DisplayUtils.drawRoundedRect(getX(), getY(), getWINDOW_WIDTH(), getWINDOW_HEIGHT(), 10, new Color(35, 35, 35).getRGB());
        // The body is drawn over the frame from the bar down.
        DisplayUtils.drawRoundedRect(getX(), getY() + getBAR_HEIGHT(), getWINDOW_WIDTH(), getWINDOW_HEIGHT() - getBAR_HEIGHT(), 10, new Color(21, 21, 21).getRGB());
        // This square-cornered rectangle covers the top of the body, so the body's upper corners
        // come out square.
        DisplayUtils.drawRoundedRect(getX(), getY() + getBAR_HEIGHT(), getWINDOW_WIDTH(), getBAR_HEIGHT(), 0, new Color(21, 21, 21).getRGB());
        Fonts.sfbold.drawCenteredText(matrixStack, Norrazo.getInstance().getCLIENT_NAME(), getX() + (getWINDOW_WIDTH() / 2F), getY() + 5, -1, 10);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Only the bar area starts a drag: WINDOW_WIDTH by BAR_HEIGHT from the top-left corner.
        if (MathUtil.isInsideArea(getX(), getY(), getWINDOW_WIDTH(), getBAR_HEIGHT(), (int) mouseX, (int) mouseY)) {
            setDragging(true);
            setDragX((int) (mouseX - getX()));
            setDragY((int) (mouseY - getY()));
        }
    }

    @Override
    public void mouseReleased() {
        setDragging(false);
    }

    /**
     * Clearing the flag here means that reopening the screen does not resume an earlier drag.
     */
    public void init() {
        setDragging(false);
    }
}
