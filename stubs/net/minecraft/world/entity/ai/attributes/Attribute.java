// Stand-in for Minecraft: an attribute, with a player's base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
