// Stand-in for Minecraft: a registry key, namespace:path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
}
