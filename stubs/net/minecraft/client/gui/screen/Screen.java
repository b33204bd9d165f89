/*
 * Keeps the hooks the client overrides with empty bodies, so unlike the game's Screen, which
 * passes clicks, scrolls and keys on to its child widgets, nothing reaches any widget here.
 */
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's Screen: the hooks the client overrides, and Escape closing it.
 */
public class Screen {
    protected final StringTextComponent title;
    protected Minecraft minecraft;
    public int width;
    public int height;

    protected Screen(StringTextComponent title) {
        this.title = title;
    }

    /**
     * Called by Minecraft.displayGuiScreen with the scaled window size.
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void onClose() {
        minecraft.displayGuiScreen(null);
    }
}
