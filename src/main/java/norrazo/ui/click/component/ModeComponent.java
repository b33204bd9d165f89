/*
 * Draws a mode setting as its name plus the current value in a right-anchored rounded box, and
 * lets a click open a dropdown of the other values. The open dropdown is drawn in renderOverlay,
 * which runs on EventClickGuiPost after the main render pass, while render only draws the closed
 * box and the text. Each ModuleButton's extendedComponents list is shared by its dropdowns: one
 * opens only when that list is empty, so at most one is open per button. Closing takes two steps:
 * mouseClicked sets shouldClose, and renderOverlay eases animation to zero, then clears extended
 * once it falls below 1.
 */
package norrazo.ui.click.component;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.event.EventManager;
import norrazo.event.impl.clickscreen.EventClickGuiPost;
import norrazo.event.listeners.EventHandler;
import norrazo.module.setting.Setting;
import norrazo.module.setting.settings.ModeSetting;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.ui.click.utils.Vector5G;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.Scissor;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ModeComponent implements Component {

    private float x, y;
    /**
     * extended means the dropdown is open or still animating closed; shouldClose is set only
     * during that closing animation.
     */
    private boolean extended, shouldClose;
    private ModeSetting setting;
    /**
     * Extra box height in pixels, eased each overlay frame toward the target height.
     */
    private float animation;
    /**
     * Null until the first render call; renderOverlay and onClose depend on it.
     */
    private ModuleButton button;

    public ModeComponent(Setting<?> setting) {
        this.setSetting((ModeSetting) setting);
        // Without this registration renderOverlay never runs, so an opened dropdown would never be
        // drawn or closed.
        EventManager.registerListeners(this);
    }

    @Override
    public Setting<?> setting() {
        return this.setting;
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, ModuleButton moduleButton, float offsetX, float offsetY) {
        this.setX(5+offsetX);
        this.setY(30+offsetY);

        this.button = moduleButton;

        // When extended, renderOverlay draws this box with the animated height instead.
        if (!isExtended()) {

            // The box grows leftward from a fixed right edge: with a value 30px wide it starts at
            // x+75 and is 55px wide, ending at x+130; the text below starts at x+80, 5px inside.
            DisplayUtils.drawShadow(getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY(), Fonts.montserrat.getWidth(setting.get(), 8) + 25, setting.height(), 10, new Color(0, 0, 0, 100).getRGB());
            DisplayUtils.drawRoundedRect(getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY(), Fonts.montserrat.getWidth(setting.get(), 8) + 25, setting.height(), 5, new Color(39, 39, 39).getRGB());
        }
        Fonts.montserrat.drawText(matrixStack, setting.get(), getX() + 110 - Fonts.montserrat.getWidth(setting.get(), 8F), getY() + 3, -1, 8F);

        Fonts.montserrat.drawText(matrixStack, setting.getName(), getX() + 5, getY() + 3, -1, 8F);

        if(!isExtended()) moduleButton.extendedComponents.remove(this);

        // If another component shares the list with this one, this one collapses itself; when this
        // is the only entry, nothing changes.
        if(moduleButton.extendedComponents.size() > 1) {
            for (Component c : moduleButton.getExtendedComponents()) {
                if(c != this) {
                    this.setExtended(false);
                }
            }
        }
    }

    @EventHandler
    public void renderOverlay(EventClickGuiPost eventClickGuiPost) {

        float height = 0;
        // Returning here skips the lerp too, so the animation stays where it was while another
        // category is shown.
        if(button != null && !button.getModule().getCategory().equals(Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected())) return;
        if (isExtended()) {

            if (shouldClose) {
                height = 0f;
                if (animation < 1.0f) {
                    this.setExtended(false);
                    shouldClose = false;
                }
            } else {
                // Each option takes 10px and the current value is not listed again: 4 options give
                // 3*10 = 30.
                height = setting.strings.length * 10 - 10;
            }

            Norrazo.getInstance().getClickScreen().getModuleElement().ignoreArea.add(new Vector5G(getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY(), Fonts.montserrat.getWidth(setting.get(), 8) + 25, setting.height() + animation, this));
            Scissor.push();
            Scissor.setFromComponentCoordinates(element.getX(), element.getY() + 42, element.getWINDOW_WIDTH(), 206);


            DisplayUtils.drawShadow(getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY(), Fonts.montserrat.getWidth(setting.get(), 8) + 25, setting.height() + animation, 10, new Color(0, 0, 0, 100).getRGB());
            DisplayUtils.drawRoundedRect(getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY(), Fonts.montserrat.getWidth(setting.get(), 8) + 25, setting.height() + animation, 5, new Color(39, 39, 39).getRGB());

            // Clips to the animated height plus the 10px top row, so options appear as the box
            // grows.
            Scissor.setFromComponentCoordinates(this.getX(), this.getY() + 2, 200, animation + 10);

            Fonts.montserrat.drawText(eventClickGuiPost.getMatrixStack(), setting.get(), getX() + 110 - Fonts.montserrat.getWidth(setting.get(), 8F), getY() + 3, -1, 8F);
            int offset = 0;
            for (String name : setting.strings) {
                if (!Objects.equals(name, setting.get())) {
                    // Every option starts at the current value's left edge, not right-aligned by
                    // its own width.
                    Fonts.montserrat.drawText(eventClickGuiPost.getMatrixStack(), name, getX() + 110 - Fonts.montserrat.getWidth(setting.get(), 8F), getY() + 3 + 10 + offset, -1, 8F);
                    offset += 10;
                }
            }
            Scissor.unset();
            Scissor.pop();
        }
        // This runs while collapsed too, easing toward 0, so a reopened box grows from near zero.
        animation = MathUtil.lerp(animation, height, 15);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button, ModuleButton moduleButton, float offsetX, float offsetY) {

        // Clicks on the box are ignored while it is closing, so it cannot reopen mid-animation.
        if (MathUtil.isInRegion((float) mouseX, (float) mouseY, getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY(), Fonts.montserrat.getWidth(setting.get(), 8) + 25, setting.height()) && !shouldClose) {

            if (!isExtended()) {
                // Opening is refused while any other dropdown on this button is open.
                if(moduleButton.getExtendedComponents().isEmpty()) {
                    setExtended(true);
                    moduleButton.extendedComponents.add(this);
                }
            } else {
                this.shouldClose = true;
                // Leaving the list right away lets another dropdown open while this one is still
                // animating closed.
                moduleButton.extendedComponents.remove(this);
            }
        }


        if(isExtended()) {
            int offset = 0;
            for (String name : setting.strings) {
                if (!Objects.equals(name, setting.get())) {
                    // Option hit rows are 10px tall, starting 10px below the box top, using the
                    // box's left edge and width, in drawing order.
                    if (MathUtil.isInRegion((float) mouseX, (float) mouseY, getX() + 105 - Fonts.montserrat.getWidth(setting.get(), 8F), getY() + offset + 10, Fonts.montserrat.getWidth(setting.get(), 8) + 25, 10)) {
                        setting.set(name);
                    }
                    offset += 10;
                }
            }
        }
    }

    @Override
    public void mouseReleased() {

    }

    @Override
    public void onClose() {
        // Frees this component's slot so another dropdown on the button can open, and ends a
        // close animation that the closed screen will not finish.
        if(isExtended() && button != null) {
            button.extendedComponents.remove(this);
            setExtended(false);
            setShouldClose(false);
        }
    }
}
