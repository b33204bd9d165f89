/*
 * Screen that draws three elements in a fixed order: window, categories, then modules. It also
 * forwards input to them. Each frame, render moves a scale factor toward 1 and scales every
 * element about the screen centre, so the interface grows from a point after init resets the
 * factor to 0. Clicks and releases go to every element in list order, scrolling goes only to the
 * module element, and closing notifies the module element before the screen closes.
 */
package norrazo.ui.click;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.ui.click.elements.CategoryElement;
import norrazo.ui.click.elements.Element;
import norrazo.ui.click.elements.ModuleElement;
import norrazo.ui.click.elements.WindowElement;
import norrazo.utils.MinecraftInterface;
import norrazo.utils.math.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.opengl.GL11;

@Getter
public class ClickScreen extends Screen implements MinecraftInterface {
    /**
     * The order sets both drawing and click order: the window element first and the module element
     * last, so module contents draw on top.
     */
    final List<Element> elements = new ArrayList<>();

    private final WindowElement windowElement = new WindowElement();
    private final CategoryElement categoryElement = new CategoryElement();
    private final ModuleElement moduleElement = new ModuleElement();

    /**
     * Scale factor that is 0 after init and moved toward 1 each frame through MathUtil.lerp. At 0,
     * the elements are drawn shrunk to the centre point.
     */
    private float animation;

    public ClickScreen() {
        super(new StringTextComponent("ХАВЫХЪАВЫХАЪВЫХЪАЫВЪХАЫВАВЫХЪАЫХЪАВЫХЪАХЪХЪАВЫХЪА4823281 1488 zxc пасхалочка хахахах"));

        elements.addAll(
                Arrays.asList(
                        windowElement,
                        categoryElement,
                        moduleElement
                )
        );
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        animation = MathUtil.lerp(animation, 1f, 10);

        int centerX = window.getScaledWidth() / 2;
        int centerY = window.getScaledHeight() / 2;

        GL11.glPushMatrix();
        // Translating, scaling and translating back scales about the screen centre. At animation
        // 0.5, a point 100 pixels right of centre is drawn 50 pixels right of it.
        GL11.glTranslatef(centerX, centerY, 0);
        GL11.glScalef(animation, animation, 1);
        GL11.glTranslatef(-centerX, -centerY, 0);

        for (Element element : elements) {
            element.render(matrixStack, mouseX, mouseY, partialTicks);
        }

        // Popping before super.render leaves the inherited Screen drawing unscaled.
        GL11.glPopMatrix();

        super.render(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Element element : elements) {
            // Every element receives every click, whatever it hit, and their return values are
            // ignored; the result comes from Screen.
            element.mouseClicked(mouseX, mouseY, button);
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        for (Element element : elements) {
            element.mouseReleased();
        }

        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    protected void init() {
        // Resetting here restarts the grow animation each time the screen is initialised, such as
        // each time ClickGUI opens it.
        animation = 0f;


        for (Element element : elements) {
            if (element instanceof WindowElement window) {
                window.init();
            }
        }

        super.init();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        // Only the module element scrolls, and it receives the delta whatever the pointer
        // position.
        moduleElement.mouseScrolled(delta);
        return super.mouseScrolled(mouseX, mouseY, delta);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while this screen is open.
        return false;
    }

    @Override
    public void onClose() {
        moduleElement.onClose();
        super.onClose();
    }
}
