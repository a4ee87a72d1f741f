// Stand-in for Minecraft: a player, with attributes, health, effects, food,
// inventory and what it was sent (chat, and the line above the hotbar).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Player extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory();
    private float health = 20;
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> aboveHotbar = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    public void m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the same effect outright, unlike Minecraft, which merges it
        // into the existing one and keeps the higher level and longer time.
        effects.put(effect.effect(), effect);
    }

    public void m_21195_(MobEffect effect) {
        effects.remove(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public void m_213846_(Component message) {
        chat.add(message);
    }

    public void m_5661_(Component message, boolean aboveHotbar) {
        (aboveHotbar ? this.aboveHotbar : chat).add(message);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_36356_(ItemStack stack) {
        // Adds every non-empty stack with no slot or stack-size limit, where Minecraft can refuse
        // a stack when the inventory is full.
        return !stack.m_41619_() && inventory.items.add(stack);
    }

    public ItemStack m_21205_() {
        return inventory.items.isEmpty() ? new ItemStack(Items.AIR) : inventory.items.get(0);
    }
}
