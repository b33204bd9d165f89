/*
 * Draws the HUD watermark: an optional shadow when HUD shadows are on, then a dark rounded box,
 * then the client name in bold on top.
 */
package norrazo.ui.hud.elements;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.Norrazo;
import norrazo.module.modules.display.HUD;
import norrazo.ui.hud.Element;
import norrazo.utils.render.DisplayUtils;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

public class ElementWatermark implements Element{

    @Getter
    @Setter
    private float x = 5, y = 5, width, height;
    @Override
    public void render(MatrixStack matrixStack) {
        // Size is reset to 50 by 20 each frame, overriding any earlier setter call.
        setWidth(50);
        setHeight(20);
        // shadow
        if(HUD.shadows.get()){
            DisplayUtils.drawShadow(getX(), getY(), getWidth(), getHeight(), 8, new Color(0, 0, 0).getRGB());
        }

        // rect
        DisplayUtils.drawRoundedRect(getX(), getY(), getWidth(), getHeight(), 5, new Color(35, 35, 35).getRGB());

        // client name
        Fonts.sfbold.drawText(matrixStack, Norrazo.getInstance().getCLIENT_NAME(), getX() + 6, getY() + 5, -1, 9);

    }

    @Override
    public String name() {
        return "Вотермарк";
    }

}
