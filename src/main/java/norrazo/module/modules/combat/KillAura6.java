/*
 * Declares the KillAura6 module in the combat category, with no members of its own.
 */
package norrazo.module.modules.combat;

import norrazo.module.Category;
import norrazo.module.Module;

public class KillAura6 extends Module {

    public KillAura6() {
        super("KillAura6", Category.COMBAT);
    }

}
