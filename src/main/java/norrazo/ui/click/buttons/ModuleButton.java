/*
 * Draws one module as a card: a 30-pixel header with its name and an on/off switch, followed by a
 * row for each visible setting, drawn by the card's components. The card registers for events when
 * constructed. render must run before clicks, because it sets the x, y and height that
 * mouseClicked and the components use. extendedComponents holds the popup a ColorComponent opened,
 * and the picker opens only while that list is empty.
 */
package norrazo.ui.click.buttons;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.event.EventManager;
import norrazo.event.impl.clickscreen.EventComponentClick;
import norrazo.event.listeners.EventHandler;
import norrazo.module.modules.display.ClickGUI;
import norrazo.module.setting.Setting;
import norrazo.ui.click.component.Component;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ModuleButton implements Button {

    private float x;
    private float y;

    private int xOffset;
    private int yOffset;

    private int height;

    private norrazo.module.Module module;

    public List<Component> components = new ArrayList<>();
    public List<Component> extendedComponents = new ArrayList<>();

    public final int AREA_WIDTH = 140;
    public final int AREA_HEIGHT = 30;

    private float animation;

    public float xOffsetAnim;
    public float yOffsetAnim;

    public ModuleButton(norrazo.module.Module module) {
        this.module = module;
        EventManager.registerListeners(this);
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Each frame the drawn offsets are passed through MathUtil.lerp toward xOffset and yOffset
        // at the ClickGUI speed, so a card can trail a layout change instead of jumping to it.
        xOffsetAnim = MathUtil.lerp(xOffsetAnim, getXOffset(), ClickGUI.animationSpeed.get().floatValue());
        yOffsetAnim = MathUtil.lerp(yOffsetAnim, getYOffset(), ClickGUI.animationSpeed.get().floatValue());

        setX(element.getX() + xOffsetAnim + 5);
        // Card top is the window top, plus the bar, plus 20 for the category row, plus 5 padding
        // and the scrolled amount. With window y 100, bar height 20, offset 0 and scroll -30 this
        // gives 100 + 20 + 20 + 0 + 5 - 30 = 115.
        setY(element.getY() + element.getBAR_HEIGHT() + 20 + yOffsetAnim + 5
                + Norrazo.getInstance().getClickScreen().getModuleElement().getScrollAnimated());

        // Knob x relative to the card is 127 when on and 116 when off, both inside the switch
        // track drawn at x + 110 with width 23.
        animation = MathUtil.lerp(animation, module.isState() ? 127 : 116, 15f);

        if(ClickGUI.shadows.get()){
            DisplayUtils.drawShadow(getX(), getY(), AREA_WIDTH, getHeight(), 13, new Color(0,0,0, 100).getRGB());
        }

        DisplayUtils.drawRoundedRect(getX(), getY(), AREA_WIDTH, getHeight(), 10, new Color(30, 30, 30).getRGB());

        Fonts.montserrat.drawText(matrixStack, module.getName(), getX() + 10, getY() + 9, -1, 10f);

        if (!module.getSettings().isEmpty()) {
            int settingsHeight = 0;

            for (Setting<?> setting : module.getSettings()) {
                if (setting.visible.get()) {
                    settingsHeight += setting.height();
                }
            }

            int offset = 0;

            for (Component component : getComponents()) {
                // Hidden settings are neither drawn nor given room, as in the height above.
                if (!component.setting().visible.get()) continue;
                component.render(matrixStack, mouseX, mouseY, this, getX(), getY() + offset);
                offset += component.setting().height();
            }

            // Height is 30 plus the visible settings' heights plus 5, so two visible settings of
            // 15 and 20 give 70. The background above was drawn with the previous frame's height.
            setHeight(AREA_HEIGHT + settingsHeight + 5);
        } else setHeight(AREA_HEIGHT);

        int color = module.isState() ? new Color(52, 109, 166).getRGB() : new Color(22, 22, 22).getRGB();

        DisplayUtils.drawRoundedRect(getX() + 110, getY() + 10, 23, 12, 5, color);
        DisplayUtils.drawCircle(getX() + animation, getY() + 16, 8, -1);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Presses in the window's bar and category row are dropped, so a card scrolled beneath
        // them does not react.
        if (!MathUtil.isInRegion((float) mouseX, (float) mouseY, element.getX(), element.getY(), element.getWINDOW_WIDTH(), element.getBAR_HEIGHT() + 20)) {
            int offset = 0;

            for (Component component : getComponents()) {
                if (!component.setting().visible.get()) continue;
                component.mouseClicked(mouseX, mouseY, button, this, getX(), getY() + offset);
                offset += component.setting().height();
            }

            // Only the 140 by 30 header toggles the module; presses in the settings area reach the
            // components alone.
            if (MathUtil.isInRegion((float) mouseX, (float) mouseY, getX(), getY(), AREA_WIDTH, AREA_HEIGHT)) {
                module.toggle();
            }
        }
    }

    @EventHandler
    public void onComponentClickIgnored(EventComponentClick event) {
        // Forwards the click only to the matching component. The shown components hit-test with
        // the x and y they stored in render, not with the passed offset.
        int offset = 0;

        for (Component component : getComponents()) {
            if (component == event.getComponent()) {
                event.getComponent().mouseClicked(event.getMouseX(), event.getMouseY(), event.getButton(), this, getX(), getY() + offset);
                offset += component.setting().height();
            }
        }
    }

    @Override
    public void mouseReleased() {
        for (Component component : getComponents()) {
            component.mouseReleased();
        }
    }

    public void onClose() {
        for (Component component : getComponents()) {
            component.onClose();
        }
    }

}
