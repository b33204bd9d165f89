package norrazo.utils;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;

/**
 * Gives implementers the game and its window. Read when first used, so the game must be running
 * by then.
 */
public interface MinecraftInterface {
    Minecraft mc = Minecraft.getInstance();
    /**
     * Fixed at first use; the window's sizes are read through it on each call.
     */
    MainWindow window = mc.getMainWindow();
}
