package norrazo.utils.math;

public class MathUtil {

    /**
     * Moves current toward target by a share of the gap that grows with speed (speed 10 closes
     * half of it) and never passes the target; once the gap is under 0.01 it lands on the target,
     * so every animation settles.
     */
    public static float lerp(float current, float target, float speed) {
        // Speed 10 closes half the gap: from 0 toward 1 gives 0.5. Speed 30 closes three quarters,
        // and speed 0 never moves.
        float next = current + (target - current) * speed / (speed + 10f);
        // Without the snap, the gap would halve forever and never reach the target exactly.
        return Math.abs(target - next) < 0.01f ? target : next;
    }

    /**
     * Edges included.
     */
    public static boolean isInRegion(float mouseX, float mouseY, float x, float y, float width, float height) {
        // Any NaN coordinate gives false.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * isInRegion with the area first and the mouse last.
     */
    public static boolean isInsideArea(float x, float y, float width, float height, float mouseX, float mouseY) {
        return isInRegion(mouseX, mouseY, x, y, width, height);
    }

    /**
     * Rounds to the nearest multiple of increment.
     */
    public static double round(double value, double increment) {
        // Example: round(0.37, 0.1) gives 0.4. Multiples of a decimal step can carry binary error,
        // e.g. 3 * 0.1 is 0.30000000000000004.
        return Math.round(value / increment) * increment;
    }
}
