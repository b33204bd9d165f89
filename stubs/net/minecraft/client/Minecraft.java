package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.event.EventManager;
import norrazo.event.impl.EventKey;

import lombok.Getter;

import net.minecraft.client.gui.screen.Screen;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for the game: it owns the window and the current screen, runs the game loop, and hands
 * keys and mouse input on the way the patched game does.
 */
public class Minecraft {
    @Getter private static Minecraft instance;
    @Getter private final MainWindow mainWindow;
    public Screen currentScreen;

    public Minecraft() {
        instance = this;
        mainWindow = new MainWindow();

        long handle = mainWindow.getHandle();
        GLFW.glfwSetKeyCallback(handle, (window, key, scanCode, action, modifiers) -> {
            if (action == GLFW.GLFW_PRESS) keyPressed(key, scanCode, modifiers);
        });
        GLFW.glfwSetMouseButtonCallback(handle, (window, button, action, modifiers) -> {
            if (currentScreen == null) return;
            double[] cursor = cursor();
            if (action == GLFW.GLFW_PRESS) currentScreen.mouseClicked(cursor[0], cursor[1], button);
            else currentScreen.mouseReleased(cursor[0], cursor[1], button);
        });
        GLFW.glfwSetScrollCallback(handle, (window, deltaX, deltaY) -> {
            double[] cursor = cursor();
            if (currentScreen != null) currentScreen.mouseScrolled(cursor[0], cursor[1], deltaY);
        });
    }

    /**
     * Makes the screen current and inits it with the scaled window size; null closes it.
     */
    public void displayGuiScreen(Screen screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, mainWindow.getScaledWidth(), mainWindow.getScaledHeight());
    }

    /**
     * An open screen takes the key; otherwise it goes to the client as an EventKey.
     */
    public void keyPressed(int key, int scanCode, int modifiers) {
        if (currentScreen != null) currentScreen.keyPressed(key, scanCode, modifiers);
        else EventManager.callEvent(new EventKey(key));
    }

    public void run() {
        while (!GLFW.glfwWindowShouldClose(mainWindow.getHandle())) {
            double[] cursor = cursor();
            render((int) cursor[0], (int) cursor[1]);
            GLFW.glfwSwapBuffers(mainWindow.getHandle());
            GLFW.glfwPollEvents();
        }
        GLFW.glfwTerminate();
    }

    /**
     * One frame: clear, a 2D projection in scaled GUI units, then the current screen.
     */
    public void render(int mouseX, int mouseY) {
        GL11.glClearColor(0.45f, 0.6f, 0.8f, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, mainWindow.getScaledWidth(), mainWindow.getScaledHeight(), 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();

        // partialTicks is always 1 here; the game passes the fraction of the current tick.
        if (currentScreen != null) currentScreen.render(new MatrixStack(), mouseX, mouseY, 1f);
    }

    /**
     * The cursor in scaled GUI units.
     */
    private double[] cursor() {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(mainWindow.getHandle(), x, y);
        return new double[] {x[0] / mainWindow.getGuiScaleFactor(), y[0] / mainWindow.getGuiScaleFactor()};
    }
}
