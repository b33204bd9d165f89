/*
 * Draws a BooleanSetting as a labeled row with a sliding switch and flips the setting on click.
 * The constructor's cast fails with ClassCastException for any other setting type.
 */
package norrazo.ui.click.component;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.module.setting.Setting;
import norrazo.module.setting.settings.BooleanSetting;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BooleanComponent implements Component {

    private float x;
    private float y;

    private BooleanSetting setting;

    private float animation;

    public BooleanComponent(Setting<?> setting) {
        setSetting((BooleanSetting) setting);
    }

    @Override
    public Setting<?> setting() {
        return setting;
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, ModuleButton moduleButton, float offsetX, float offsetY) {
        // The extra 30 moves the row below the card's 30-pixel header; mouseClicked reuses the x
        // and y stored here.
        setX(5 + offsetX);
        setY(30 + offsetY);

        // Knob x eases between 115 when off and 125 when on, inside the track spanning x + 110 to
        // x + 130.
        animation = MathUtil.lerp(animation, setting.get() ? 125 : 115, 15f);

        int color = setting.get() ? new Color(52, 109, 166).getRGB() : new Color(22, 22, 22).getRGB();

        Fonts.montserrat.drawText(matrixStack, setting.getName(), getX() + 5, getY() + 3, -1, 8f);

        DisplayUtils.drawRoundedRect(getX() + 110, getY() + 3, 20, 10, 5, color);
        DisplayUtils.drawCircle(getX() + animation, getY() + 8, 7, -1);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button, ModuleButton moduleButton, float offsetX, float offsetY) {
        // The hit box is 135 wide starting at x, so a press on the label toggles the setting as
        // well as a press on the switch.
        if (MathUtil.isInRegion((float) mouseX, (float) mouseY, getX(), getY() + 3, 135, 10)) {
            setting.set(!setting.get());
        }
    }

    @Override
    public void mouseReleased() {

    }

    @Override
    public void onClose() {

    }
}
