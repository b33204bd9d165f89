/*
 * Combat module shown under the name KillAura, with one boolean and one mode list grouping eight
 * named boolean options. Its five settings entries are the boolean four times and the list once.
 * The eight options are not registered on their own, so they reach the click screen only through
 * the list's component.
 */
package norrazo.module.modules.combat;

import norrazo.module.Category;
import norrazo.module.Module;
import norrazo.module.setting.settings.BooleanSetting;
import norrazo.module.setting.settings.ModeListSetting;

public class KillAura2 extends Module {

    private final BooleanSetting setting = new BooleanSetting("zxc", false);
    private final ModeListSetting listSetting = new ModeListSetting("list",
            new BooleanSetting("opt1", false),
            new BooleanSetting("opt#igrok", true),
            new BooleanSetting("optzxc", false),
            new BooleanSetting("opt#maoricore", true),
            new BooleanSetting("opt#swag", false),
            new BooleanSetting("opt1488", false),
            new BooleanSetting("opt2347", true),
            new BooleanSetting("opt#igra", false)
    );

    public KillAura2() {
        super("KillAura", Category.COMBAT);

        addSettings(setting, setting, listSetting, setting, setting);
    }

}
