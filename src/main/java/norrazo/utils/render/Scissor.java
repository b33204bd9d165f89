package norrazo.utils.render;

import norrazo.utils.MinecraftInterface;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Clips drawing to a box given in GUI units. A new box is cut down to the one already set, and
 * push and pop save and restore the clip.
 */
public class Scissor implements MinecraftInterface {

    /**
     * Boxes as left, bottom, right, top in window pixels, GL's way up; null when clipping is off.
     */
    private static final List<int[]> STACK = new ArrayList<>();
    /**
     * What push saves and what a new box is cut down to.
     */
    private static int[] current;

    public static void push() {
        // Saves only; the clip changes at the next set. Each push must be matched by one pop, and
        // a pop on an empty stack throws.
        STACK.add(current);
    }

    public static void pop() {
        apply(STACK.remove(STACK.size() - 1));
    }

    public static void unset() {
        // Clears the clip but keeps the stack, so a later pop still restores the saved box.
        apply(null);
    }

    public static void setFromComponentCoordinates(double x, double y, double width, double height) {
        setFromComponentCoordinates(x, y, width, height, 1);
    }

    /**
     * Scales the box about the screen centre first, the way ClickScreen scales what it draws.
     */
    public static void setFromComponentCoordinates(double x, double y, double width, double height, float scale) {
        int centerX = window.getScaledWidth() / 2;
        int centerY = window.getScaledHeight() / 2;
        double factor = window.getGuiScaleFactor();
        double left = (centerX + (x - centerX) * scale) * factor;
        // Example: centre 240, x 140, scale 0.5 gives 190 GUI units; at factor 2 that is 380
        // pixels.
        double top = (centerY + (y - centerY) * scale) * factor;
        int pixelsHeight = window.getFramebufferHeight();
        // Rounded outward so partly covered pixels stay drawn. Y is flipped because GL counts from
        // the bottom.
        int[] box = {
                (int) Math.floor(left),
                pixelsHeight - (int) Math.ceil(top + height * scale * factor),
                (int) Math.ceil(left + width * scale * factor),
                pixelsHeight - (int) Math.floor(top)
        };
        if (current != null) {
            // An intersection; boxes that do not overlap give a negative size, which apply turns
            // into zero, clipping everything.
            box = new int[] {Math.max(box[0], current[0]), Math.max(box[1], current[1]), Math.min(box[2], current[2]), Math.min(box[3], current[3])};
        }
        apply(box);
    }

    private static void apply(int[] box) {
        current = box;
        if (box == null) {
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
        } else {
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL11.glScissor(box[0], box[1], Math.max(0, box[2] - box[0]), Math.max(0, box[3] - box[1]));
        }
    }
}
