package norrazo.module.setting.settings;

import norrazo.module.setting.Setting;

public class SliderSetting extends Setting<Float> {

    /**
     * The constructor neither clamps nor rounds the starting value to these bounds or this step.
     */
    public final float min, max, increment;

    public SliderSetting(String name, float value, float min, float max, float increment) {
        super(name, value);
        this.min = min;
        this.max = max;
        this.increment = increment;
    }

    /**
     * The name row plus the track below it, whose knob sits at y+18.
     */
    @Override
    public int height() {
        return 25;
    }
}
