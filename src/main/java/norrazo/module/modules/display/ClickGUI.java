/*
 * Module bound to key code 344 that opens the shared click screen and does not stay on. onEnable
 * shows the screen, then toggle sets the state back to false and runs onDisable, so the module
 * ends disabled and never subscribes to events. Its two settings are static, so other classes read
 * them without an instance.
 */
package norrazo.module.modules.display;

import norrazo.Norrazo;
import norrazo.module.Category;
import norrazo.module.Module;
import norrazo.module.setting.settings.BooleanSetting;
import norrazo.module.setting.settings.SliderSetting;

public class ClickGUI extends Module {
    public static SliderSetting animationSpeed = new SliderSetting("Скорость анимации", 5f, 0.1f, 20f, 0.1f);
    public static BooleanSetting shadows = new BooleanSetting("Тени", true);

    public ClickGUI() {
        super("ClickGUI", Category.DISPLAY, 344);

        addSettings(animationSpeed, shadows);
    }

    @Override
    public void onEnable() {
        mc.displayGuiScreen(Norrazo.getInstance().getClickScreen());
        // Skips super.onEnable, so the toggle back to false only runs the unsubscribe in
        // onDisable.
        toggle();
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

}
