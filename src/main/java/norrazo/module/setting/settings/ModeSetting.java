package norrazo.module.setting.settings;

import norrazo.module.setting.Setting;

/**
 * The value is the selected mode, one of strings.
 */
public class ModeSetting extends Setting<String> {

    /**
     * The varargs array is kept as passed, so a caller-supplied array stays shared.
     */
    public final String[] strings;

    /**
     * selected becomes the value and strings lists the choices in order.
     */
    public ModeSetting(String name, String selected, String... strings) {
        super(name, selected);
        this.strings = strings;
    }
}
