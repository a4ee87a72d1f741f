// Stand-in for the Minecraft server that loads the mod (Minecraft and Forge can't run here): it
// constructs the mod as FML does, lets one op player join, runs each line the player types and
// prints what the player was sent and the player's state. No game loop, world or other players.
package net.minecraft.server;

import com.example.classchooser.ClassChooserMod;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class Main {
    private static final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);

    public static void main(String[] args) throws IOException {
        new ClassChooserMod();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        Level level = new Level(false);
        Player player = new Player(level);
        // Every command runs at permission level 2, the same source each time.
        CommandSourceStack source = new CommandSourceStack(player, 2);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, level));
        print(player);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            out.println("> " + line);
            // Lines without a leading slash are only echoed, whereas a real server would send them
            // as chat.
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    // The exception's message is shown as red chat, which stands in for the
                    // server's own error reply.
                    player.m_213846_(Component.m_237113_(e.getMessage()).m_130940_(ChatFormatting.RED));
                }
            }
            // One END-phase tick follows each typed line, instead of the server's twenty ticks a
            // second, each with a START phase as well.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            print(player);
        }
    }

    private static void print(Player player) {
        for (Component message : player.chat) {
            var click = message.getStyle().clickEvent();
            out.println(message.getString() + (click == null ? "" : "    (click: " + click.value() + ")"));
        }
        player.aboveHotbar.forEach(message -> out.println("(above the hotbar) " + message.getString()));
        player.chat.clear();
        player.aboveHotbar.clear();
        out.printf("  [health %s/%s, speed %s, attack damage %s, armour %s, effects %s, food %s, inventory %s]%n",
                player.m_21223_(), player.m_21233_(),
                (float) player.m_21051_(Attributes.f_22279_).getValue(),
                (float) player.m_21051_(Attributes.f_22281_).getValue(),
                (float) player.m_21051_(Attributes.f_22284_).getValue(),
                player.effects.values().stream().map(e -> e.effect().name() + " " + (e.amplifier() + 1)).toList(),
                player.m_36324_().m_38702_(), player.m_150109_().items);
    }
}
