// Stand-in for Minecraft: max health, movement speed, attack damage and armour,
// each with a player's base value.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20);
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.1);
    public static final Attribute f_22281_ = new Attribute("attack_damage", 1);
    public static final Attribute f_22284_ = new Attribute("armor", 0);
}
