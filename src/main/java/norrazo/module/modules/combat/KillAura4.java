/*
 * Declares the KillAura4 module in the combat category, with no members of its own.
 */
package norrazo.module.modules.combat;

import norrazo.module.Category;
import norrazo.module.Module;

public class KillAura4 extends Module {

    public KillAura4() {
        super("KillAura4", Category.COMBAT);
    }

}
