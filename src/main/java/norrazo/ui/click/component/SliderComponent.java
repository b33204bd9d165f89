/*
 * Draws a numeric setting as a 125px track with a fill and a knob, with the value printed at the
 * right. A click in the setting's row turns on drag; each render while dragging turns the mouse x
 * into a value, rounds it to the increment and writes it to the setting. mouseReleased and onClose
 * end the drag, so the value changes only during render frames.
 */
package norrazo.ui.click.component;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.module.setting.Setting;
import norrazo.module.setting.settings.SliderSetting;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.util.math.MathHelper;

@Getter
@Setter
public class SliderComponent implements Component {

    private float x, y;

    private boolean drag;

    private SliderSetting setting;

    /**
     * Drawn fill width in pixels, eased toward the width of the current value.
     */
    private float animation;

    public SliderComponent(Setting<?> setting) {
        this.setSetting((SliderSetting) setting);
    }

    @Override
    public Setting<?> setting() {
        return this.setting;
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, ModuleButton moduleButton, float offsetX, float offsetY) {
        this.setX(5+offsetX);
        this.setY(30+offsetY);

        // Value's place in the range scaled to 125px: min 0, max 10, value 2.5 gives 0.25 * 125 =
        // 31.25.
        float sliderWidth = (setting.get().floatValue() -setting.min ) / (setting.max-setting.min) * 125f;

        animation = MathUtil.lerp(animation, sliderWidth, 15);

        DisplayUtils.drawShadow(getX() + 5, getY() + 16, 125, 4, 4, new Color(0, 0, 0, 100).getRGB());
        DisplayUtils.drawRoundedRect(getX() + 5, getY() + 16, 125, 4, 2, new Color(22, 22, 22).getRGB());
        DisplayUtils.drawRoundedRect(getX() + 5, getY() + 16, animation, 4, 2, -1);

        DisplayUtils.drawCircle(getX() + 5+ animation, getY() + 18, 7, -1);

        Fonts.montserrat.drawText(matrixStack, setting.getName(), getX() + 5, getY() + 3, -1, 8F);

        Fonts.montserrat.drawText(matrixStack, String.valueOf(setting.get()), getX() + 125 - Fonts.montserrat.getWidth(String.valueOf(setting.get()), 8), getY() + 5, -1, 8F);

        if(drag) {
            // Mouse offset from the track start divided by the 125px track, scaled to the range
            // and clamped: for 0..10, a mouse at x+5+62.5 gives 5, and any point left or right of
            // the track gives 0 or 10.
            float draggingValue = (float) MathHelper.clamp(MathUtil.round((mouseX - getX() - 5) / (130 - 5.0) * (setting.max - setting.min) + setting.min, setting.increment), setting.min, setting.max);
            setting.set(draggingValue);
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button, ModuleButton moduleButton, float offsetX, float offsetY) {
        // The hit area spans the track's 125px and the setting's full row height from its top.
        if(MathUtil.isInRegion((float) mouseX, (float) mouseY, getX()+5, getY(), 125, setting.height())) {
            this.setDrag(true);
        }
    }

    @Override
    public void mouseReleased() {
        this.setDrag(false);
    }

    @Override
    public void onClose() {
        // Stops a drag that would otherwise continue when the screen is opened again.
        this.setDrag(false);
    }
}
