// Stand-in for Minecraft: a bow.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(String name) {
        super(name);
    }
}
