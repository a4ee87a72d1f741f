// Stand-in for Forge: the item registry, where an installed mod such as
// EpicFight registers its items; a name nobody registered gives AIR.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import java.util.HashMap;
import java.util.Map;

public class ForgeRegistries {
    public static final Registry ITEMS = new Registry();

    public static class Registry {
        private final Map<ResourceLocation, Item> items = new HashMap<>();

        public void register(ResourceLocation name, Item item) {
            items.put(name, item);
        }

        public Item getValue(ResourceLocation name) {
            return items.getOrDefault(name, Items.AIR);
        }
    }
}
