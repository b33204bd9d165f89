package net.minecraft.util;

import lombok.Getter;

/**
 * Stand-in for the game's ResourceLocation: namespace "minecraft", found on the classpath under
 * assets/namespace/path.
 */
@Getter
public class ResourceLocation {
    private final String namespace = "minecraft";
    private final String path;

    /**
     * The namespace is always minecraft here; the game parses namespace:path.
     */
    public ResourceLocation(String path) {
        this.path = path;
    }
}
