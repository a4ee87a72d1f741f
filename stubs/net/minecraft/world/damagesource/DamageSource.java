// Stand-in for Minecraft: what hit (m_7640_, the arrow or the attacker) and who
// is responsible (m_7639_, the arrow's owner or the attacker).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity directEntity;
    private final Entity entity;

    public DamageSource(Entity directEntity, Entity entity) {
        this.directEntity = directEntity;
        this.entity = entity;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public Entity m_7639_() {
        return entity;
    }
}
