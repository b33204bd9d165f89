/*
 * Combat module with a boolean, a slider, a mode and a colour setting, and no key binding. The
 * constructor registers seven entries over these four objects: the boolean twice and the mode
 * three times. The click screen therefore shows those components more than once, each copy built
 * on the same setting object.
 */
package norrazo.module.modules.combat;

import norrazo.module.Category;
import norrazo.module.Module;
import norrazo.module.setting.settings.BooleanSetting;
import norrazo.module.setting.settings.ColorSetting;
import norrazo.module.setting.settings.ModeSetting;
import norrazo.module.setting.settings.SliderSetting;

import java.awt.Color;

public class KillAura extends Module {

    private final BooleanSetting setting = new BooleanSetting("zxc", false);
    private final SliderSetting sliderSetting = new SliderSetting("zxc", 1, 0.1f, 10, 0.1f);
    private final ModeSetting modeSetting = new ModeSetting("mode", "mode1",
            "mode1",
            "mode2",
            "mode3"
            );
    private final ColorSetting colorSetting = new ColorSetting("color", Color.CYAN.getRGB());

    public KillAura() {
        super("KillAura", Category.COMBAT);

        addSettings(setting, modeSetting, colorSetting, sliderSetting, setting, modeSetting, modeSetting);
    }

}
