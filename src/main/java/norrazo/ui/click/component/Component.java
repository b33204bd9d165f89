/*
 * Contract for a setting row inside a ModuleButton: render stores the row's position, and the
 * mouse and close calls act on that position. element is an interface constant, read from the
 * click screen once when this interface is initialized.
 */
package norrazo.ui.click.component;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.module.setting.Setting;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.ui.click.elements.WindowElement;

public interface Component {

    WindowElement element = Norrazo.getInstance().getClickScreen().getWindowElement();

    Setting<?> setting();

    void render(MatrixStack matrixStack, int mouseX, int mouseY, ModuleButton moduleButton, float offsetX, float offsetY);

    void mouseClicked(double mouseX, double mouseY, int button, ModuleButton moduleButton, float offsetX, float offsetY);

    void mouseReleased();

    void onClose();

}
