/*
 * Lays out the module buttons of the selected category in three columns and places each new button
 * in the shortest column. Every button is clipped to the window body while it draws. A scroll
 * limit is then worked out from the tallest column. Clicks first check the ignoreArea regions: the
 * first hit fires EventComponentClick and blocks normal handling. Otherwise the click goes to the
 * buttons of the selected category. mouseScrolled changes scroll, and render eases scrollAnimated
 * toward it and clamps scroll.
 */
package norrazo.ui.click.elements;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.event.EventManager;
import norrazo.event.impl.clickscreen.EventClickGuiPost;
import norrazo.event.impl.clickscreen.EventComponentClick;
import norrazo.module.modules.display.ClickGUI;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.ui.click.utils.Vector5G;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.Scissor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ModuleElement implements Element {

    private int x, y;
    private final int MAX_COLUMNS = 3, OFFSET = 10;
    public float scroll, scrollAnimated;
    public List<ModuleButton> buttons = new ArrayList<>();
    public List<Vector5G> ignoreArea = new ArrayList<>();

    public ModuleElement() {
        Collections.reverse(buttons);
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        WindowElement element = Norrazo.getInstance().getClickScreen().getWindowElement();
        // Column heights start at zero every frame, so the layout is rebuilt from scratch each
        // render.
        int[] columnHeights = new int[MAX_COLUMNS];
        // Cleared every frame so that areas from an earlier frame do not reach mouseClicked.
        ignoreArea.clear();
        int totalHeight = 0;
        for (ModuleButton button : buttons) {

            /**
             * Category check
             */
            if (button.getModule().getCategory().equals(Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected())) {
                // place the button in the shortest column
                int col = 0;
                // The strict < sends ties to the lowest index: heights {40, 30, 30} pick column 1.
                for (int i = 1; i < MAX_COLUMNS; i++) {
                    if (columnHeights[i] < columnHeights[col]) {
                        col = i;
                    }
                }
                // The x position steps by one button width plus the 10-pixel gap: column 2 sits at
                // x + 2 * (width + 10).
                button.setXOffset(getX() + col * (button.getAREA_WIDTH() + OFFSET));
                button.setYOffset(getY() + columnHeights[col]);
                // The clip covers the window body from 42 pixels below its top, with height
                // WINDOW_HEIGHT - 44. The clip is pushed and popped around each button so that it
                // does not leak into other drawing.
                Scissor.push();
                Scissor.setFromComponentCoordinates(
                        element.getX(),
                        element.getY() + 42,
                        element.getWINDOW_WIDTH(),
                        element.getWINDOW_HEIGHT() - 44,
                        Norrazo.getInstance().getClickScreen().getAnimation()
                );
                button.render(matrixStack, mouseX, mouseY, partialTicks);
                Scissor.unset();
                Scissor.pop();
                // The column grows by the button's height plus the 10-pixel gap.
                columnHeights[col] += button.getHeight() + OFFSET;
            }
        }
        // totalHeight ends as the height of the tallest column.
        for (int height : columnHeights) {
            if (height > totalHeight) {
                totalHeight = height;
            }
        }
        // Easing speed comes from the ClickGUI animationSpeed setting.
        scrollAnimated = MathUtil.lerp(scrollAnimated, scroll, ClickGUI.animationSpeed.get().floatValue());
        // Scroll is never positive, so content is never pushed below its top.
        if (scroll > 0) scroll = 0;
        if (totalHeight >= Norrazo.getInstance().getClickScreen().getWindowElement().getWINDOW_HEIGHT()) {
            // Once the eased view passes the content's end, scroll snaps to the lower limit. For
            // totalHeight 400 and height 250, this fires when scrollAnimated drops below -195, and
            // scroll becomes -190.
            if ((-scrollAnimated + Norrazo.getInstance().getClickScreen().getWindowElement().getWINDOW_HEIGHT() - 45.0F) > totalHeight) {
                scroll = -(totalHeight - Norrazo.getInstance().getClickScreen().getWindowElement().getWINDOW_HEIGHT() + 40);
            }
        } else {
            // The content fits inside the window, so any scroll is reset.
            scroll = 0;
        }

        EventManager.callEvent(new EventClickGuiPost(matrixStack, mouseX, mouseY));

    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        boolean clickedInIgnoreArea = false;
        for (Vector5G area : ignoreArea) {
            if (MathUtil.isInRegion((float) mouseX, (float) mouseY, area.getX(), area.getY(), area.getWidth(), area.getHeight())) {
                clickedInIgnoreArea = true;
                EventManager.callEvent(new EventComponentClick(mouseX, mouseY, button, area.getComponent()));
                // Only the first matching area gets the event.
                break;
            }
        }

        if (!clickedInIgnoreArea) {
            for (ModuleButton moduleButton : buttons) {
                // Only buttons of the visible category receive clicks.
                if (moduleButton.getModule().getCategory().equals(Norrazo.getInstance().getClickScreen().getCategoryElement().getSelected())) {
                    moduleButton.mouseClicked(mouseX, mouseY, button);
                }
            }
        }
    }

    @Override
    public void mouseReleased() {
        // Release goes to every button, whatever its category.
        for (ModuleButton moduleButton : buttons) {
            moduleButton.mouseReleased();
        }
    }

    public void mouseScrolled(double delta) {
        // The delta is cast to int, so steps smaller than 1 add nothing. A step of 1.0 adds 30. A
        // step up from 0 can reach 30 until the next render clamps it back to 0.
        if (scroll <= 0) {
            scroll += 30 * (int) delta;
        }
    }

    public void onClose() {
        for (ModuleButton moduleButton : buttons) {
            moduleButton.onClose();
        }
    }
}
