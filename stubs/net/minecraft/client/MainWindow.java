/*
 * Opens a fixed 960 by 540 GLFW window at GUI scale 1, unlike the game, whose window size and GUI
 * scale follow resizing and the settings.
 */
package net.minecraft.client;

import lombok.Getter;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;

/**
 * Stand-in for the game's window: a GLFW window with a current OpenGL context, at GUI scale 1.
 */
@Getter
public class MainWindow {
    private final long handle;
    private final int framebufferWidth = 960;
    private final int framebufferHeight = 540;
    private final double guiScaleFactor = 1;

    public MainWindow() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start; is there a display?");

        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(framebufferWidth, framebufferHeight, "Minecraft 1.16.5", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open the window");

        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        GLFW.glfwSwapInterval(1);
    }

    public int getScaledWidth() {
        return (int) Math.ceil(framebufferWidth / guiScaleFactor);
    }

    public int getScaledHeight() {
        return (int) Math.ceil(framebufferHeight / guiScaleFactor);
    }
}
