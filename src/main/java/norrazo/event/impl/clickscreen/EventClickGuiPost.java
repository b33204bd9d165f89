/*
 * Event holding a matrix stack and mouse coordinates, set once through the Lombok all-arguments
 * constructor in field order and read only through getters.
 */
package norrazo.event.impl.clickscreen;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.event.events.Event;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class EventClickGuiPost extends Event {
    private MatrixStack matrixStack;
    private double mouseX;
    private double mouseY;
}
