package com.mojang.blaze3d.matrix;

/**
 * Stand-in for the game's MatrixStack; the client only passes it on.
 */
public class MatrixStack {
}
