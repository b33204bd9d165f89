/*
 * Draws filled rounded rectangles, corner gradients, soft shadows, circles and textured quads with
 * immediate-mode OpenGL, in GUI units. The rounded rect, shadow, circle and gradient calls all
 * lead into drawRound, which builds one outline from four quarter arcs and fills it as a triangle
 * fan, colouring each vertex by blending the four corner colours; a positive spread adds a ring
 * that fades out. Images are read from the classpath once per path, uploaded by uploadTexture and
 * cached in IMAGES, then drawn through drawTexture, which Font also uses for its text. Each draw
 * sets the blend and texture state it needs itself.
 */
package norrazo.utils.render;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws in GUI units with OpenGL. Colours are ARGB ints and blend by their alpha.
 */
public class DisplayUtils {

    /**
     * Segments per quarter arc; each corner gets CORNER_STEPS + 1 points, so the outline holds 4 *
     * 9 + 1 = 37 points with the closing one.
     */
    private static final int CORNER_STEPS = 8;
    /**
     * Texture ids keyed by classpath path; a failed load stores nothing, so the next call tries
     * again.
     */
    private static final Map<String, Integer> IMAGES = new HashMap<>();

    public static void drawRoundedRect(float x, float y, float width, float height, float radius, int color) {
        drawRound(x, y, width, height, radius, 0, color, color, color, color);
    }

    /**
     * The colour under the area, fading out to nothing over radius past its edges.
     */
    public static void drawShadow(float x, float y, float width, float height, float radius, int color) {
        drawRound(x, y, width, height, radius, radius, color, color, color, color);
    }

    /**
     * A disc centred on x, y; size is its diameter.
     */
    public static void drawCircle(float x, float y, float size, int color) {
        drawRoundedRect(x - size / 2, y - size / 2, size, size, size / 2, color);
    }

    /**
     * A rounded rect whose colour blends between its four corners.
     */
    public static void drawGradientRound(float x, float y, float width, float height, float radius, int topLeft, int bottomLeft, int topRight, int bottomRight) {
        drawRound(x, y, width, height, radius, 0, topLeft, bottomLeft, topRight, bottomRight);
    }

    /**
     * Draws a PNG from the classpath, tinted by color.
     */
    public static void drawImage(ResourceLocation location, float x, float y, float width, float height, int color) {
        // A location with namespace n and path p is read from assets/n/p on the classpath.
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        int texture = IMAGES.computeIfAbsent(path, key -> {
            try (InputStream stream = DisplayUtils.class.getClassLoader().getResourceAsStream(key)) {
                // A missing resource throws NullPointerException with the path as its message, and
                // a read error is rethrown unchecked; either way computeIfAbsent records no entry.
                return uploadTexture(ImageIO.read(Objects.requireNonNull(stream, key)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        drawTexture(texture, x, y, width, height, color);
    }

    /**
     * Keeps the RGB bits and replaces alpha, clamped to 0..255: alpha 300 gives 0xFF, and -5 gives
     * 0x00.
     */
    public static int reAlphaInt(int color, int alpha) {
        return color & 0xFFFFFF | Math.max(0, Math.min(255, alpha)) << 24;
    }

    /**
     * Returns a new texture id that is left bound to GL_TEXTURE_2D; nothing in this class deletes
     * it.
     */
    public static int uploadTexture(BufferedImage image) {
        int width = image.getWidth(), height = image.getHeight();
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        // getRGB gives ARGB ints with the top row first; each is written as R, G, B, A bytes to
        // match GL_RGBA with unsigned bytes, and drawTexture puts that first row at the top edge,
        // so the image is not flipped.
        for (int argb : image.getRGB(0, 0, width, height, null, 0, width)) {
            pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
        }
        // Rewinds to the start and limits the buffer to the bytes written, so glTexImage2D reads
        // all width * height * 4 of them.
        pixels.flip();

        int texture = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        // Clamped, so an edge does not pick up the opposite edge's pixels.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        return texture;
    }

    /**
     * Leaves blending on and texturing off when it returns; texture row t=0 is drawn along the top
     * edge y.
     */
    public static void drawTexture(int texture, float x, float y, float width, float height, int color) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        color(color);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(x, y);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(x, y + height);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(x + width, y + height);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(x + width, y);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Fills the rounded rect as a fan from its centre, each vertex coloured by where it sits
     * between the corners; a spread adds a ring around it fading to transparent.
     */
    private static void drawRound(float x, float y, float width, float height, float radius, float spread,
                                  int topLeft, int bottomLeft, int topRight, int bottomRight) {
        // A zero or negative size draws nothing, which also keeps the divisions in vertex away
        // from zero.
        if (width <= 0 || height <= 0) return;
        // The corner radius is clamped to half the shorter side: 100 by 20 with radius 15 gives r
        // = 10, and drawCircle's radius of half the size makes all four centres meet in one point.
        float r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        // Corner centres clockwise from the top left; each arc turns a quarter from the last.
        float[][] centres = {{x + r, y + r}, {x + width - r, y + r}, {x + width - r, y + height - r}, {x + r, y + height - r}};
        float[][] outline = new float[4 * (CORNER_STEPS + 1) + 1][];
        for (int corner = 0; corner < 4; corner++) {
            for (int step = 0; step <= CORNER_STEPS; step++) {
                // Starts at PI, pointing left, and moves in steps of PI/16, a quarter turn per
                // corner; with y growing downward, corner 0 runs from its left point up to its top
                // point.
                double angle = Math.PI * (1 + corner / 2.0 + step / (2.0 * CORNER_STEPS));
                // Stored as the corner centre plus a unit direction, so the same point can be
                // pushed out to r or to r + spread.
                outline[corner * (CORNER_STEPS + 1) + step] = new float[] {centres[corner][0], centres[corner][1], (float) Math.cos(angle), (float) Math.sin(angle)};
            }
        }
        // Repeats the first point so the fan and the strip close back on their start.
        outline[outline.length - 1] = outline[0];

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Smooth shading blends the vertex colours across each triangle, which the gradients and
        // the shadow fade rely on.
        GL11.glShadeModel(GL11.GL_SMOOTH);

        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        // The fan's centre vertex takes the colour the four corners blend to at the middle.
        vertex(x + width / 2, y + height / 2, x, y, width, height, topLeft, bottomLeft, topRight, bottomRight, 255);
        for (float[] point : outline) {
            vertex(point[0] + r * point[2], point[1] + r * point[3], x, y, width, height, topLeft, bottomLeft, topRight, bottomRight, 255);
        }
        GL11.glEnd();

        // The ring pairs each edge point at full alpha with a point spread further out at alpha 0,
        // so the shadow fades to nothing.
        if (spread > 0) {
            GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
            for (float[] point : outline) {
                vertex(point[0] + r * point[2], point[1] + r * point[3], x, y, width, height, topLeft, bottomLeft, topRight, bottomRight, 255);
                vertex(point[0] + (r + spread) * point[2], point[1] + (r + spread) * point[3], x, y, width, height, topLeft, bottomLeft, topRight, bottomRight, 0);
            }
            GL11.glEnd();
        }
    }

    /**
     * Colours the vertex by its place between the corners; fade scales the alpha, 255 keeps it.
     */
    private static void vertex(float vx, float vy, float x, float y, float width, float height,
                               int topLeft, int bottomLeft, int topRight, int bottomRight, int fade) {
        // u and v give the vertex's place across and down, clamped so that ring vertices outside
        // the box take the colour of the nearest edge.
        float u = Math.max(0, Math.min(1, (vx - x) / width)), v = Math.max(0, Math.min(1, (vy - y) / height));
        // Blends along the top and the bottom edge by u, then between the two by v.
        int top = ColorUtils.interpolateColor(topLeft, topRight, u);
        int bottom = ColorUtils.interpolateColor(bottomLeft, bottomRight, u);
        int color = ColorUtils.interpolateColor(top, bottom, v);
        // Scales the blended alpha by fade/255: alpha 200 stays 200 with fade 255 and becomes 0
        // with fade 0.
        color(reAlphaInt(color, (color >>> 24) * fade / 255));
        GL11.glVertex2f(vx, vy);
    }

    private static void color(int color) {
        // Alpha uses an unsigned shift, so an alpha of 0xFF reads as 255 and not as a negative
        // number.
        GL11.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f);
    }
}
