package net.minecraft.client.main;

import norrazo.Norrazo;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's entry point: opens the game, loads the client once, runs the game loop.
 */
public class Main {

    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft();
        Norrazo.getInstance().initialize();
        minecraft.run();
    }
}
