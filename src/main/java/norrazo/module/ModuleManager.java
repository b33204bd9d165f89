/*
 * Builds the client's fixed module list. initialize appends 37 new instances: one ClickGUI and six
 * each of KillAura and KillAura2 through KillAura6. The listed order becomes the order of the
 * click screen buttons, and 37 is the count printed at load. Each entry is a separate object, so
 * for KillAura and KillAura2, whose settings are instance fields, every copy keeps its own setting
 * values.
 */
package norrazo.module;

import norrazo.module.modules.combat.KillAura;
import norrazo.module.modules.combat.KillAura2;
import norrazo.module.modules.combat.KillAura3;
import norrazo.module.modules.combat.KillAura4;
import norrazo.module.modules.combat.KillAura5;
import norrazo.module.modules.combat.KillAura6;
import norrazo.module.modules.display.ClickGUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

@Getter
public class ModuleManager {
    /**
     * Starts empty and is filled only by initialize, so readers such as Norrazo's key handler see
     * no modules before it runs.
     */
    private final List<Module> modules = new ArrayList<>();

    /**
     * Appends rather than replaces, so a second call would leave 74 entries.
     */
    public void initialize() {
        modules.addAll(
                Arrays.asList(
                        new KillAura(),
                        new ClickGUI(),
                        new KillAura2(),
                        new KillAura3(),
                        new KillAura4(),
                        new KillAura5(),
                        new KillAura6(),
                        new KillAura(),
                        new KillAura2(),
                        new KillAura3(),
                        new KillAura4(),
                        new KillAura5(),
                        new KillAura6(),
                        new KillAura(),
                        new KillAura2(),
                        new KillAura3(),
                        new KillAura4(),
                        new KillAura5(),
                        new KillAura6(),
                        new KillAura(),
                        new KillAura2(),
                        new KillAura3(),
                        new KillAura4(),
                        new KillAura5(),
                        new KillAura6(),
                        new KillAura(),
                        new KillAura2(),
                        new KillAura3(),
                        new KillAura4(),
                        new KillAura5(),
                        new KillAura6(),
                        new KillAura(),
                        new KillAura2(),
                        new KillAura3(),
                        new KillAura4(),
                        new KillAura5(),
                        new KillAura6()
                )
        );
    }

}
