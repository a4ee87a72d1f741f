// Stand-in for Minecraft: an arrow, the direct source of an arrow's hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Entity {
    public AbstractArrow(Level level) {
        super(level);
    }
}
