package norrazo.utils.render;

/**
 * Colours are packed ARGB ints.
 */
public class ColorUtils {

    public static class IntColor {

        /**
         * Red, green, blue and alpha, each 0..255.
         */
        public static float[] rgb(int color) {
            // Alpha comes last, though it is the top byte. >>> keeps it 0..255, where >> would go
            // negative from 128 up.
            return new float[] {color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24};
        }

        public static int rgba(int r, int g, int b, int a) {
            // Each channel is masked to 8 bits, so 256 wraps to 0 rather than clamping.
            return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
        }
    }

    /**
     * Amount 0 gives first, 1 gives second, each channel alpha included eased in between.
     */
    public static int interpolateColor(int first, int second, float amount) {
        float[] a = IntColor.rgb(first), b = IntColor.rgb(second);
        int[] mixed = new int[4];
        for (int i = 0; i < 4; i++) {
            // Halfway between 0 and 255 gives 127.5, which rounds to 128. An amount outside 0..1
            // overshoots and then wraps in rgba.
            mixed[i] = Math.round(a[i] + (b[i] - a[i]) * amount);
        }
        return IntColor.rgba(mixed[0], mixed[1], mixed[2], mixed[3]);
    }
}
