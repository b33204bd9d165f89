/*
 * Holds the one shared client object, which owns the module list and the click screen and links
 * them. initialize must run once before use. It fills the module list and registers fonts. It then
 * gives the click screen one button per module, and each button one component per setting. Only
 * after that does it subscribe this object to events. Key events then toggle every module bound to
 * the pressed key, and category selection events reset the module list's scroll and button
 * offsets.
 */
package norrazo;

import norrazo.event.EventManager;
import norrazo.event.impl.EventKey;
import norrazo.event.impl.clickscreen.EventCategorySelect;
import norrazo.event.listeners.EventHandler;
import norrazo.module.Module;
import norrazo.module.ModuleManager;
import norrazo.module.setting.Setting;
import norrazo.module.setting.settings.BooleanSetting;
import norrazo.module.setting.settings.ColorSetting;
import norrazo.module.setting.settings.ModeListSetting;
import norrazo.module.setting.settings.ModeSetting;
import norrazo.module.setting.settings.SliderSetting;
import norrazo.ui.click.ClickScreen;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.ui.click.component.BooleanComponent;
import norrazo.ui.click.component.ColorComponent;
import norrazo.ui.click.component.ListComponent;
import norrazo.ui.click.component.ModeComponent;
import norrazo.ui.click.component.SliderComponent;
import norrazo.utils.render.font.Fonts;

import lombok.Getter;

@Getter
public class Norrazo {
    /**
     * Created when the class loads. Its constructor builds an empty ModuleManager and a
     * ClickScreen, and nothing is filled in until initialize runs.
     */
    @Getter private static Norrazo instance = new Norrazo();

    public final String CLIENT_NAME = "Norrazo";
    private final ModuleManager moduleManager = new ModuleManager();
    private final ClickScreen clickScreen = new ClickScreen();

    public void initialize() {
        moduleManager.initialize();
        Fonts.register();


        for (Module module : moduleManager.getModules()) {
            clickScreen.getModuleElement().buttons.add(new ModuleButton(module));
        }

        // Runs after every button exists and walks the buttons in module order, so each button's
        // components follow its module's settings order. A setting of none of the five types gets
        // no component, and a setting listed twice gets two components over one object.
        for (ModuleButton button : clickScreen.getModuleElement().getButtons()) {
            for (Setting<?> setting : button.getModule().getSettings()) {
                if (setting instanceof BooleanSetting) button.components.add(new BooleanComponent(setting));
                if (setting instanceof SliderSetting) button.components.add(new SliderComponent(setting));
                if (setting instanceof ModeSetting) button.components.add(new ModeComponent(setting));
                if (setting instanceof ColorSetting) button.components.add(new ColorComponent(setting));
                if (setting instanceof ModeListSetting) button.components.add(new ListComponent(setting));
            }
        }


        System.out.println("Norrazo loaded with " + moduleManager.getModules().size() + " modules");

        // Subscribed last, so onKeyboard never runs against an empty module list.
        EventManager.registerListeners(this);
    }

    @EventHandler
    public void onKeyboard(EventKey event) {
        // The key != 0 filter keeps unbound modules out, since key is 0 unless a constructor sets
        // it. For a pressed key 344, only ClickGUI, which is bound to 344, toggles.
        getModuleManager().getModules().stream()
        .filter(module -> module.getKey() != 0)
        .filter(module -> module.getKey() == event.getKey())
        .forEach(Module::toggle);
    }

    @EventHandler
    public void onCategoryClick(EventCategorySelect event) {
        getInstance().getClickScreen().getModuleElement().scroll = 0;
        getInstance().getClickScreen().getModuleElement().scrollAnimated = -100;
        for (ModuleButton button : clickScreen.getModuleElement().getButtons()) {

            button.xOffsetAnim = -100;
            button.yOffsetAnim = -40;
        }
    }

}
