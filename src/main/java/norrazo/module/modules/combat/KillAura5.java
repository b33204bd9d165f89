/*
 * Declares the KillAura5 module in the combat category, with no members of its own.
 */
package norrazo.module.modules.combat;

import norrazo.module.Category;
import norrazo.module.Module;

public class KillAura5 extends Module {

    public KillAura5() {
        super("KillAura5", Category.COMBAT);
    }

}
