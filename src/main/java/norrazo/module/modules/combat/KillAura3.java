/*
 * Declares the KillAura3 module in the combat category, with no members of its own.
 */
package norrazo.module.modules.combat;

import norrazo.module.Category;
import norrazo.module.Module;

public class KillAura3 extends Module {

    public KillAura3() {
        super("KillAura3", Category.COMBAT);
    }

}
