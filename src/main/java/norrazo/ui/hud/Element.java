/*
 * Contract for a HUD piece that draws itself and reports a name.
 */
package norrazo.ui.hud;

import com.mojang.blaze3d.matrix.MatrixStack;

public interface Element {
     void render(MatrixStack matrixStack);

    String name();
}
