/*
 * Draws a ColorSetting as a row with a swatch and a picker icon, and opens a popup with a
 * saturation/brightness square plus hue and alpha sliders. Hue, saturation, brightness and alpha
 * are kept locally, seeded once from the setting, and written back only while one of the three
 * drags is active. The popup is drawn in renderOverlay on EventClickGuiPost, using the x, y and
 * owning card saved by the last render. Opening sets extended. Closing sets shouldClose and lets
 * animation shrink the popup, then clears both flags once animation falls under 1.
 */
package norrazo.ui.click.component;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.event.EventManager;
import norrazo.event.impl.clickscreen.EventClickGuiPost;
import norrazo.event.listeners.EventHandler;
import norrazo.module.setting.Setting;
import norrazo.module.setting.settings.ColorSetting;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.ui.click.utils.Vector5G;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.ColorUtils;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.Scissor;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@Getter
@Setter
public class ColorComponent implements Component {

    private float x;
    private float y;

    private final int PICKER_WIDTH = 100;

    private boolean extended;
    private boolean shouldClose;

    private ColorSetting setting;
    private ModuleButton button;

    private float animation;
    /**
     * Hue, saturation and brightness, each 0 to 1, as filled by Color.RGBtoHSB; alpha uses the
     * same 0 to 1 scale as the alpha slider.
     */
    private float[] hsb;
    private float alpha;

    private boolean dragging;
    private boolean draggingHue;
    private boolean draggingAlpha;

    public ColorComponent(Setting<?> setting) {
        this.setting = (ColorSetting) setting;
        float[] rgb = ColorUtils.IntColor.rgb(this.setting.get());
        hsb = Color.RGBtoHSB((int) rgb[0], (int) rgb[1], (int) rgb[2], null);
        alpha = rgb[3] / 255f;

        EventManager.registerListeners(this);
    }

    @Override
    public Setting<?> setting() {
        return setting;
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, ModuleButton moduleButton, float offsetX, float offsetY) {
        setX(5 + offsetX);
        setY(30 + offsetY);

        // Remembered so renderOverlay can check the card's category and onClose can reach its
        // extendedComponents.
        button = moduleButton;

        DisplayUtils.drawShadow(x + 100, y, 14, 14, 10, new Color(0, 0, 0, 255).getRGB());
        DisplayUtils.drawRoundedRect(x + 100, y, 14, 14, 3, setting.get() );

        // The icon at x + 115.5 is the open/close target used in mouseClicked; the swatch to its
        // left is not.
        DisplayUtils.drawImage(new ResourceLocation("norrazo/icons/colorpick.png"), x + 100 + 15.5f, y, 13, 13, Color.WHITE.getRGB());

        Fonts.montserrat.drawText(matrixStack, setting.getName(), x + 5, y + 3, -1, 8f);
    }

    @EventHandler
    public void renderOverlay(EventClickGuiPost event) {
        // Skips the popup while another category is shown. Before the first render, button is null
        // and nothing is skipped.
        if (button != null && !button.getModule().getCategory().equals(Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected()))
            return;

        float height = 0;

        // Target popup height is 125 while open and 0 while closing. animation is eased toward it
        // only after drawing, so the drawn height lags one step behind.
        if (extended) {
            if (shouldClose) {
                height = 0;

                if (animation < 1) {
                    extended = false;
                    shouldClose = false;
                }
            } else {
                height = 125;
            }
        }

        // The popup's current rectangle is recorded every frame, with animation as its height,
        // whether the popup is open or not.
        Norrazo.getInstance().getClickScreen().getModuleElement().ignoreArea.add(new Vector5G(x + 70, y + 15, PICKER_WIDTH, animation, this));

        if (extended) {
            Scissor.push();
            // Clipping first covers the window's content area, then narrows to the popup rectangle
            // for the picker contents.
            Scissor.setFromComponentCoordinates(element.getX(), element.getY() + 42, 500, 206);

            DisplayUtils.drawShadow(getX() + 70, getY() + 15, PICKER_WIDTH, animation,10, new Color(0, 0, 0, 255).getRGB());
            DisplayUtils.drawRoundedRect(getX() + 70, getY() + 15, PICKER_WIDTH, animation,5, new Color(39,39,39).getRGB());

            Scissor.setFromComponentCoordinates(getX() + 70, getY() + 15, PICKER_WIDTH, animation);
            draw(event.getMatrixStack(), event.getMouseX(), event.getMouseY());
            Scissor.unset();

            Scissor.pop();
        }

        animation = MathUtil.lerp(animation, height, 15f);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button, ModuleButton moduleButton, float offsetX, float offsetY) {
        // Presses during the close animation are ignored, and a picker opens only if its card has
        // no other one open.
        if (MathUtil.isInRegion((float) mouseX, (float) mouseY, x + 115, y, 14, 14) && !shouldClose) {
            if (!extended) {
                if (moduleButton.getExtendedComponents().isEmpty()) {
                    extended = true;
                    moduleButton.extendedComponents.add(this);
                }
            } else {
                shouldClose = true;
                moduleButton.extendedComponents.remove(this);
            }
        }

        // Every press is also passed to click, which starts a drag by position alone, using the
        // last rendered x and y.
        click((int) mouseX, (int) mouseY);
    }

    public void draw(MatrixStack stack, double mouseX, double mouseY) {
        float offsetX = x + 70; // position of the color picker
        float offsetY = y + 15;

        // Draw shadow for the color picker box
        DisplayUtils.drawShadow(offsetX + 3, offsetY + 3, 94, 94, 6, new Color(0, 0, 0, 255).getRGB());
        // Draw the color gradient box
        DisplayUtils.drawGradientRound(offsetX + 4, offsetY + 4, 92, 92, 2, Color.WHITE.getRGB(), Color.BLACK.getRGB(), Color.getHSBColor(hsb[0], 1, 1).getRGB(), Color.BLACK.getRGB());

        if (dragging) {
            // Saturation follows x and brightness falls with y across the 92-pixel square. A press
            // 46 right and 23 down from the square's corner gives saturation 0.5 and brightness
            // 0.75.
            hsb[1] = MathHelper.clamp((float) (mouseX - offsetX - 4) / 92, 0, 1);
            hsb[2] = 1 - MathHelper.clamp((float) (mouseY - offsetY - 4) / 92, 0, 1);
        }

        // The marker is placed from the stored values, so it shows the current color even when
        // nothing is dragged.
        float circleX = offsetX + 4 + (hsb[1] * 92);
        float circleY = offsetY + 4 + ((1 - hsb[2]) * 92);

        DisplayUtils.drawCircle(circleX + 1, circleY + 1, 5 , Color.WHITE.getRGB());

        // Hue slider and alpha slider (below the color picker box)
        DisplayUtils.drawShadow(offsetX + 3, offsetY + 100 + 15 , 93, 5.5f, 5, new Color(0, 0, 0, 255).getRGB());
        DisplayUtils.drawShadow(offsetX + 3, offsetY + 100 + 3.5f, 93, 5.5f, 5, new Color(0, 0, 0, 255).getRGB());

        // The loop takes 88 one-pixel steps. Step i stands for hue i / 88 on the hue bar and for
        // blend weight 1 - i / 88 on the alpha bar.
        for (int i = 0; i < 88; i++) {
            float hue = (i / (float) 88);
            // Draw hue slider
            DisplayUtils.drawCircle(offsetX + 6 + i, offsetY + 100 + 6, 6, DisplayUtils.reAlphaInt(Color.HSBtoRGB(hue, 1F, 1F), 255));
            // Draw alpha slider
            DisplayUtils.drawCircle(offsetX + 6 + i, offsetY + 100 + 18, 6, ColorUtils.interpolateColor(DisplayUtils.reAlphaInt(setting.get(), 255), ColorUtils.IntColor.rgba(17, 18, 21, 255) , 1 - hue));
        }

        // Draw hue slider knob
        DisplayUtils.drawRoundedRect(offsetX + 6 + (hsb[0] * 88), offsetY + 100 + 2, 2, 8, 0, Color.WHITE.getRGB());

        // Hue changes after the square and its knob were drawn, so they show the new hue on the
        // next frame. Alpha is updated before its knob is drawn.
        if (draggingHue)
            hsb[0] = MathHelper.clamp((float) (mouseX - offsetX - 6) / 88, 0, 1);

        if (draggingAlpha)
            alpha = MathHelper.clamp((float) (mouseX - offsetX - 6) / 88, 0, 1);

        // Draw alpha slider knob
        DisplayUtils.drawRoundedRect(offsetX + 6 + (alpha * 88), offsetY + 100 + 14, 2, 8, 0, Color.WHITE.getRGB());

        if (dragging || draggingAlpha || draggingHue) {
            // Alpha is scaled to 0..255 and truncated, so 0.5 becomes 127.
            setting.set(DisplayUtils.reAlphaInt(Color.getHSBColor(hsb[0], hsb[1], hsb[2]).getRGB(), (int) (alpha * 255)));
        }
    }


    /**
     * Tests the hue bar, then the alpha bar, then the square. The first hit starts its drag and
     * returns false, and a press outside all three returns true.
     */
    public boolean click(int mouseX, int mouseY) {
        float offsetX = x + 70; // position of the color picker
        float offsetY = y + 15;

        // Check if hue slider is clicked
        if (MathUtil.isInRegion(mouseX, mouseY, offsetX + 3, offsetY + 100, 93, 8)) {
            draggingHue = true;
            return false;
        }

        // Check if alpha slider is clicked
        if (MathUtil.isInRegion(mouseX, mouseY, offsetX + 4, offsetY + 100 + 13, 93, 8)) {
            draggingAlpha = true;
            return false;
        }

        // Check if the color picker area is clicked
        if (MathUtil.isInRegion(mouseX, mouseY, offsetX + 4, offsetY + 4, 92, 92)) {
            dragging = true;
            return false;
        }

        return true;
    }

    @Override
    public void mouseReleased() {
        // Clearing all drags here stops the sliders and the square from following the mouse after
        // release.
        draggingHue = false;
        dragging = false;
        draggingAlpha = false;
    }

    @Override
    public void onClose() {
        // Removes this picker from the card's list so another picker can open later. This closes
        // instantly, with no animation, and ends a close animation that was still running.
        if (isExtended() && button != null) {
            button.extendedComponents.remove(this);
            setExtended(false);
            setShouldClose(false);
        }
    }
}
