package norrazo.module.setting.settings;

import norrazo.module.setting.Setting;

/**
 * Holds a packed ARGB colour.
 */
public class ColorSetting extends Setting<Integer> {

    /**
     * Alpha sits in the top byte, as ColorUtils and DisplayUtils read it.
     */
    public ColorSetting(String name, int color) {
        super(name, color);
    }
}
