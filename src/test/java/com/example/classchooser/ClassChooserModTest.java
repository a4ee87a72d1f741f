/*
 * Tests the class-choosing mod end to end. It only posts Forge events and dispatches commands,
 * never calling the mod's methods. loadMod builds the mod once and lets it register commands into
 * the shared static dispatcher, so every test depends on it. Helpers join players, run commands at
 * a chosen permission level, and post item-use, tick, hurt and damage events. Assertions read
 * persistent data, chat, inventory, effects and attribute values. All tests share one server
 * Level, the global event bus and the item registry, so a registration made by one test stays
 * visible to the tests that run after it.
 */
package com.example.classchooser;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod only as its host does: constructed once, events posted, commands dispatched. */
class ClassChooserModTest {
    /**
     * Static and filled once by loadMod, so every test dispatches against the same command tree.
     */
    private static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * Most players join this Level(false). Players built on Level(true) are the tests' client
     * cases, where no menu, class value or effect is expected.
     */
    private static final Level server = new Level(false);

    /**
     * Runs once before any test. The mod is constructed before RegisterCommandsEvent is posted, so
     * it is already listening when the dispatcher is handed out.
     */
    @BeforeAll
    static void loadMod() {
        new ClassChooserMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /**
     * A null storedClass leaves ClassMod_PlayerClass absent, which the tests treat as a player who
     * has not chosen yet. The key is written before the join event is posted because the join
     * handling is what reads it.
     */
    private static Player join(Level level, String storedClass) {
        Player player = new Player(level);
        if (storedClass != null) player.getPersistentData().m_128359_("ClassMod_PlayerClass", storedClass);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, level));
        return player;
    }

    /**
     * Runs at permission 2 on a fresh classless server player. An unknown name still returns the
     * player, only without a stored class, as the knight case shows.
     */
    private static Player chosen(String clazz) throws CommandSyntaxException {
        Player player = join(server, null);
        run(player, 2, "chooseclass " + clazz);
        return player;
    }

    /**
     * A null player stands for a source with no player. When no node matches or a requirement
     * refuses the source, the stub dispatcher throws CommandSyntaxException instead of returning a
     * number.
     */
    private static int run(Player player, int permission, String command) throws CommandSyntaxException {
        return dispatcher.execute(command, new CommandSourceStack(player, permission));
    }

    private static double value(Player player, Attribute attribute) {
        return player.m_21051_(attribute).getValue();
    }

    /**
     * Needs at least one chat message, since it indexes size minus one.
     */
    private static String lastChat(Player player) {
        return player.chat.get(player.chat.size() - 1).getString();
    }

    /**
     * Returns the post result, which is true when a handler cancelled the right-click.
     * onlyArcherMayUseBows reads that as the item being refused.
     */
    private static boolean useBow(Player player) {
        // Clearing first puts the new stack in the first slot, which the tests treat as the held
        // item.
        player.m_150109_().m_6211_();
        player.m_36356_(new ItemStack(Items.f_42411_));
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player));
    }

    private static void tick(Player player, TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
    }

    @Test
    void joiningWithoutClassFreezesAndShowsMenu() {
        Player player = join(server, null);
        // A classless player on the server level must have this value at 0 and carry the effect
        // until a class is picked.
        assertEquals(0, value(player, Attributes.f_22279_));
        assertTrue(player.m_21023_(MobEffects.f_19606_));
        assertTrue(player.getPersistentData().m_128471_("ClassMod_Choosing"));
        // Keeps only the menu lines that have a click event, in chat order, so plain text lines in
        // the menu don't affect the check.
        List<String> clicks = player.chat.stream().map(Component::getStyle).map(Style::clickEvent)
                .filter(Objects::nonNull).map(ClickEvent::value).toList();
        assertEquals(List.of("/chooseclass warrior", "/chooseclass heavy", "/chooseclass thief",
                "/chooseclass worker", "/chooseclass archer"), clicks);

        // On a client level the join sends nothing and the value stays at 0.1.
        Player client = join(new Level(true), null);
        assertTrue(client.chat.isEmpty());
        assertEquals(0.1, value(client, Attributes.f_22279_));
    }

    @Test
    void choosingSetsClassValuesAndKit() throws CommandSyntaxException {
        Player player = join(server, null);
        // The item given beforehand is not among the first three slots afterwards, so the kit does
        // not land behind it.
        player.m_36356_(new ItemStack(Items.f_42410_));
        // Health 5 before choosing ends as 24, equal to the new maximum, so choosing fills health
        // rather than keeping 5.
        player.m_21153_(5);
        // Permission 0 is enough for chooseclass, unlike dumpnbt.
        assertEquals(1, run(player, 0, "chooseclass heavy"));

        CompoundTag tag = player.getPersistentData();
        assertEquals("heavy", tag.m_128461_("ClassMod_PlayerClass"));
        // The choosing key is removed outright, not just set to false.
        assertFalse(tag.m_128441_("ClassMod_Choosing"));
        assertFalse(player.m_21023_(MobEffects.f_19606_));
        assertEquals(24, player.m_21233_());
        assertEquals(24, player.m_21223_());
        assertEquals(0.07, value(player, Attributes.f_22279_), 1e-9);
        assertEquals(3, value(player, Attributes.f_22281_));
        assertEquals(4, value(player, Attributes.f_22284_));
        // the roll book follows where another test has registered EpicFight's skill book
        assertEquals("[6 cooked_beef, 1 chainmail_chestplate, 1 shield]", player.m_150109_().items.subList(0, 3).toString());
        assertEquals("✔ Вы выбрали класс: Тяжеловес", lastChat(player));
        // An unknown name answers in chat and stores nothing, so the same player can still pick a
        // real class afterwards.
        Player mistyped = chosen("knight");
        assertEquals("✘ Неизвестный класс: knight", lastChat(mistyped));
        assertFalse(mistyped.getPersistentData().m_128441_("ClassMod_PlayerClass"));
        assertEquals(1, run(mistyped, 0, "chooseclass heavy"));
    }

    @Test
    void choiceIsPermanentAndNeedsAPlayer() throws CommandSyntaxException {
        Player player = chosen("thief");
        // A second choice still returns 1 but only answers with a refusal. The class and its max
        // health of 12 stay as they were.
        assertEquals(1, run(player, 0, "chooseclass heavy"));
        assertEquals("✘ Вы уже выбрали класс! Его нельзя изменить.", lastChat(player));
        assertEquals("thief", player.getPersistentData().m_128461_("ClassMod_PlayerClass"));
        assertEquals(12, player.m_21233_());
        // With no player, here a level-4 source, the command returns 0 instead of throwing.
        assertEquals(0, run(null, 4, "chooseclass warrior"));
        // Suggestions are the class names starting with the typed "w", in the menu's order.
        assertEquals(List.of("warrior", "worker"), dispatcher
                .getCompletionSuggestions("chooseclass w", new CommandSourceStack(player, 0)).join().getList());
    }

    @Test
    void rollBookOnlyWhereEpicFightRegistersIt() throws CommandSyntaxException {
        assertEquals("[6 bread, 1 leather_chestplate]", chosen("warrior").m_150109_().items.toString());
        // The registry is global and JUnit fixes no test order, so this registration can change
        // the kits seen by any later test.
        ForgeRegistries.ITEMS.register(new ResourceLocation("epicfight", "skillbook"), new Item("epicfight:skillbook"));
        // The book's tag prints as SNBT through CompoundTag.toString. Its key and value are quoted
        // because they contain a colon.
        assertEquals("[1 stone_axe, 1 stone_pickaxe, 4 bread, 1 epicfight:skillbook{skill:\"epicfight:roll\"}]",
                chosen("worker").m_150109_().items.toString());
    }

    @Test
    void joiningWithStoredClassRestoresIt() {
        // The stored class is applied on join with no menu in chat: max health 12, and the two
        // checked values 0.115 and 0.8.
        Player player = join(server, "thief");
        assertEquals(12, player.m_21233_());
        assertEquals(0.115, value(player, Attributes.f_22279_), 1e-9);
        assertEquals(0.8, value(player, Attributes.f_22281_), 1e-9);
        assertFalse(player.m_21023_(MobEffects.f_19606_));
        assertTrue(player.chat.isEmpty());
    }

    @Test
    void respawnKeepsClassAndChoosing() throws CommandSyntaxException {
        Player archer = new Player(server);
        // Clone takes the new player first and the old one second. The class and ItemsGiven flag
        // end up in the new player's data.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(archer, chosen("archer")));
        assertEquals("archer", archer.getPersistentData().m_128461_("ClassMod_PlayerClass"));
        assertTrue(archer.getPersistentData().m_128471_("ClassMod_ItemsGiven"));

        Player choosing = new Player(server);
        // A player who is still choosing keeps that flag across the clone too.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(choosing, join(server, null)));
        assertTrue(choosing.getPersistentData().m_128471_("ClassMod_Choosing"));
    }

    @Test
    void onlyArcherMayUseBows() throws CommandSyntaxException {
        Player warrior = chosen("warrior");
        assertTrue(useBow(warrior));
        // The refusal goes above the hotbar, not to chat, and is coloured red.
        Component line = warrior.aboveHotbar.get(0);
        assertEquals("✘ Ваш класс не может использовать луки!", line.getString());
        assertEquals(ChatFormatting.RED, line.getStyle().color());

        assertFalse(useBow(chosen("archer")));
        // A player who has not chosen a class is not blocked.
        assertFalse(useBow(join(server, null)));
    }

    @Test
    void serverTickEndGivesClassEffects() throws CommandSyntaxException {
        Player thief = chosen("thief");
        // The START phase grants nothing; class effects come only on END.
        tick(thief, TickEvent.Phase.START);
        assertFalse(thief.m_21023_(MobEffects.f_19621_));
        tick(thief, TickEvent.Phase.END);
        assertTrue(thief.m_21023_(MobEffects.f_19621_));

        Player worker = chosen("worker");
        tick(worker, TickEvent.Phase.END);
        assertTrue(worker.m_21023_(MobEffects.f_19598_));

        Player choosing = join(server, null);
        // Removing the effect first proves that the END tick applies it again while the player is
        // still choosing.
        choosing.m_21195_(MobEffects.f_19606_);
        tick(choosing, TickEvent.Phase.END);
        assertTrue(choosing.m_21023_(MobEffects.f_19606_));

        // Built without a join, with the class written straight into its data. On a client level
        // the tick still grants nothing.
        Player clientThief = new Player(new Level(true));
        clientThief.getPersistentData().m_128359_("ClassMod_PlayerClass", "thief");
        tick(clientThief, TickEvent.Phase.END);
        assertFalse(clientThief.m_21023_(MobEffects.f_19621_));
    }

    @Test
    void archerArrowsHitHarder() throws CommandSyntaxException {
        Player archer = chosen("archer");
        AbstractArrow arrow = new AbstractArrow(server);
        // Damage 10 from an arrow owned by an archer becomes 13, within 1e-4. An arrow from a
        // warrior, or a direct hit by the archer itself, stays at 10.
        assertEquals(13, hurt(new DamageSource(arrow, archer)), 1e-4);
        assertEquals(10, hurt(new DamageSource(arrow, chosen("warrior"))));
        assertEquals(10, hurt(new DamageSource(archer, archer)));
    }

    private static float hurt(DamageSource source) {
        // Handlers change the amount on the event in place, so it is read back after the post.
        LivingHurtEvent event = new LivingHurtEvent(source, 10);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    @Test
    void damageCostsHeavyAndWorkerFood() throws CommandSyntaxException {
        // One damage event costs heavy and worker one food point, so 5 becomes 4. At 0 food it
        // stays 0 rather than going negative, and a warrior keeps 5.
        assertEquals(4, foodAfterDamage(chosen("heavy"), 5));
        assertEquals(0, foodAfterDamage(chosen("heavy"), 0));
        assertEquals(4, foodAfterDamage(chosen("worker"), 5));
        assertEquals(5, foodAfterDamage(chosen("warrior"), 5));
    }

    private static int foodAfterDamage(Player player, int food) {
        player.m_36324_().m_38705_(food);
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(player));
        return player.m_36324_().m_38702_();
    }

    @Test
    void dumpNbtShowsHeldItemTag() throws CommandSyntaxException {
        Player player = chosen("warrior");
        // At permission 0 the requirement refuses the source and the stub dispatcher throws rather
        // than returning 0.
        assertThrows(CommandSyntaxException.class, () -> run(player, 0, "dumpnbt"));
        run(player, 2, "dumpnbt");
        // The first kit item of a warrior has no tag.
        assertEquals("ℹ️ У предмета нет NBT-данных.", lastChat(player));

        player.m_150109_().m_6211_();
        run(player, 2, "dumpnbt");
        assertEquals("❌ У вас нет предмета в основной руке.", lastChat(player));

        ItemStack stack = new ItemStack(Items.f_42410_);
        CompoundTag tag = new CompoundTag();
        // The SNBT text is {s:"…"}, which is 1+1+1+1+444+1+1 = 450 characters. It is sent as
        // chunks of 200, 200 and 50.
        tag.m_128359_("s", "x".repeat(444));
        stack.m_41751_(tag);
        player.m_36356_(stack);
        // Cleared so that only the dump's own messages are measured.
        player.chat.clear();
        run(player, 2, "dumpnbt");
        assertEquals(List.of(200, 200, 50), player.chat.stream().map(c -> c.getString().length()).toList());
        // Joined back, the chunks equal the tag's text, so the splitting drops no character.
        assertEquals(tag.toString(), String.join("", player.chat.stream().map(Component::getString).toList()));
    }
}
