package norrazo.utils.render.font;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.utils.MinecraftInterface;
import norrazo.utils.render.DisplayUtils;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Each text is drawn once into a texture, kept for the next frame. Size is the font size in GUI
 * units; textures are made at the window's pixel size, so text stays sharp at any GUI scale.
 */
public class Font implements MinecraftInterface {

    private final String family;
    private final int style;
    /**
     * Keyed by pixel size, so sizes that round to the same pixel count share metrics.
     */
    private final Map<Integer, FontMetrics> metrics = new HashMap<>();
    /**
     * One texture per pixel size and text, never released. The colour is not part of the key
     * because it is applied as a tint.
     */
    private final Map<String, Integer> textures = new HashMap<>();

    public Font(String family, int style) {
        this.family = family;
        this.style = style;
    }

    /**
     * x and y are the top left of the text.
     */
    public void drawText(MatrixStack matrixStack, String text, float x, float y, int color, float size) {
        // Window pixels per GUI unit.
        float scale = (float) window.getGuiScaleFactor();
        FontMetrics fontMetrics = metrics(size);
        // One spare pixel of width. The height is ascent plus descent without leading. Measured on
        // every call, cached or not.
        int width = fontMetrics.stringWidth(text) + 1, height = fontMetrics.getAscent() + fontMetrics.getDescent();
        // The key holds the pixel size, so after a GUI scale change new textures are drawn instead
        // of old ones being stretched.
        int texture = textures.computeIfAbsent(fontMetrics.getFont().getSize() + ":" + text, key -> {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = graphics(image);
            graphics.setFont(fontMetrics.getFont());
            // White, so the tint in drawTexture gives the requested colour exactly.
            graphics.setColor(Color.WHITE);
            // A baseline at the ascent puts the top of the text at row 0.
            graphics.drawString(text, 0, fontMetrics.getAscent());
            graphics.dispose();
            return DisplayUtils.uploadTexture(image);
        });
        // On whole pixels, so the text is drawn as sharp as it was made.
        DisplayUtils.drawTexture(texture, Math.round(x * scale) / scale, Math.round(y * scale) / scale, width / scale, height / scale, color);
    }

    /**
     * x is the middle of the text.
     */
    public void drawCenteredText(MatrixStack matrixStack, String text, float x, float y, int color, float size) {
        // Example: text 40 units wide centred at 100 is drawn from 80.
        drawText(matrixStack, text, x - getWidth(text, size) / 2, y, color, size);
    }

    public float getWidth(String text, float size) {
        // 60 pixels at scale 2 is 30 units. The spare pixel added to the texture is not counted.
        return metrics(size).stringWidth(text) / (float) window.getGuiScaleFactor();
    }

    /**
     * The line height, in whole pixels.
     */
    public float getHeight(float size) {
        // Includes leading, so it is taller than the texture drawText makes.
        return metrics(size).getHeight() / (float) window.getGuiScaleFactor();
    }

    private FontMetrics metrics(float size) {
        // Size 8 at scale 2 gives a 16-pixel font; 7.6 gives round(15.2) = 15.
        return metrics.computeIfAbsent(Math.round(size * (float) window.getGuiScaleFactor()), pixels -> {
            // Measured with the same hints used for drawing, so measured and drawn widths agree.
            Graphics2D graphics = graphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
            graphics.setFont(new java.awt.Font(family, style, pixels));
            return graphics.getFontMetrics();
        });
    }

    /**
     * Smoothed and unhinted, so small text keeps its letter spacing.
     */
    private static Graphics2D graphics(BufferedImage image) {
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        return graphics;
    }
}
