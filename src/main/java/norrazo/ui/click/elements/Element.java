package norrazo.ui.click.elements;

import com.mojang.blaze3d.matrix.MatrixStack;

/**
 * One part of the click screen, which hands it every frame and every click.
 */
public interface Element {

    void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks);

    void mouseClicked(double mouseX, double mouseY, int button);

    /**
     * No position or button is passed, so an implementation cannot tell releases apart.
     */
    void mouseReleased();
}
