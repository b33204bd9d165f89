package net.minecraft.util.math;

/**
 * Stand-in for the game's MathHelper: the clamp forms the client calls.
 */
public class MathHelper {

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
