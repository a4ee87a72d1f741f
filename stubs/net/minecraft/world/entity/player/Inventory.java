// Stand-in for Minecraft: a player's items, the first in the selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    public void m_6211_() {
        items.clear();
    }
}
