// Stand-in for Minecraft: who runs a command (a player, or null for the console)
// and with which permission level; what the command answers goes to the player's chat.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final Player player;
    private final int permissionLevel;

    public CommandSourceStack(Player player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public Player m_230896_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(message);
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        if (player != null) player.m_213846_(message.get());
    }
}
