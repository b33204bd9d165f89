/*
 * A true or false setting that keeps the base one-row height.
 */
package norrazo.module.setting.settings;

import norrazo.module.setting.Setting;

public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String name, boolean value) {
        super(name, value);
    }
}
