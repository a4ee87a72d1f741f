/*
 * Lets each player pick one of five fixed classes once, then applies that class's stats, starting
 * items and limits through Forge event handlers. A player's state lives in three keys of the
 * entity's persistent data: the class word, an items-given flag and a choosing flag. The clone
 * handler copies these keys to the new player entity. The join handler either enters choosing mode
 * (movement locked, an effect applied, a clickable chat menu sent) or rebuilds attributes from the
 * stored class. Clicking a menu entry runs /chooseclass, which stores the class, lifts the lock,
 * applies attributes and gives items, in that order; the other handlers read the stored class to
 * refresh effects, block bows, scale arrow damage and drain food.
 */
package com.example.classchooser;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.BowItem;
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every handler below stores all of its per-player state in the player's persistent data, not in
 * fields, so one instance serves every player.
 */
@Mod(ClassChooserMod.MODID)
public class ClassChooserMod {
    public static final String MODID = "classchooser";
    /**
     * Key holding the chosen class word; its presence is what marks a player as having a class,
     * and getPlayerClass returns null while it is absent.
     */
    private static final String CLASS_TAG = "ClassMod_PlayerClass";
    /**
     * Key set to true by setPlayerClass; apart from being carried across clones, nothing shown
     * here reads it.
     */
    private static final String ITEMS_GIVEN_TAG = "ClassMod_ItemsGiven";
    /**
     * Key whose true value means the player is still picking a class; isChoosing needs the key to
     * be present and true, and removeChoosingMode deletes it.
     */
    private static final String CHOOSING_TAG = "ClassMod_Choosing";

    // UUID для модификаторов атрибутов
    // The IDs are fixed so that each modifier can be found and removed again by its UUID.
    private static final UUID HEAVY_MOVEMENT_UUID = UUID.fromString("ad8e7254-2060-4540-a4b7-0e3b1a1d2c3c");
    private static final UUID HEAVY_DAMAGE_UUID = UUID.fromString("d45a1d3a-bb23-4282-95e1-9f9f1c48fb29");
    private static final UUID THIEF_SPEED_UUID = UUID.fromString("a57f78e0-c1a0-4e7a-9a3e-e1d5f2c6b8d9");
    private static final UUID THIEF_DAMAGE_UUID = UUID.fromString("1c01e06f-70b0-435d-babc-e7a3703aa5c7");
    private static final UUID WORKER_MOVEMENT_UUID = UUID.fromString("3075bf81-61bf-4503-93a8-54c96bb1255c");
    /**
     * Used only by choosing mode; removeAllClassAttributes also removes it, so applying class
     * attributes lifts the lock on its own as well.
     */
    private static final UUID LOCK_MOVEMENT_UUID = UUID.fromString("aae9bb7f-b71a-4c30-8d6b-000d3a0a1399");

    public ClassChooserMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    // Сохранение данных при смерти
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Reads from the old entity and writes to the new one; each key is copied only if present,
        // so a player with no class keeps no class and will be put into choosing mode again on
        // join.
        CompoundTag original = event.getOriginal().getPersistentData();
        CompoundTag newData = event.getEntity().getPersistentData();

        if (original.m_128441_(CLASS_TAG)) {
            newData.m_128359_(CLASS_TAG, original.m_128461_(CLASS_TAG));
        }

        if (original.m_128441_(ITEMS_GIVEN_TAG)) {
            newData.m_128379_(ITEMS_GIVEN_TAG, original.m_128471_(ITEMS_GIVEN_TAG));
        }

        if (original.m_128441_(CHOOSING_TAG)) {
            newData.m_128379_(CHOOSING_TAG, original.m_128471_(CHOOSING_TAG));
        }
    }

    // При входе игрока - активируем режим выбора класса
    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        // Only players are handled; any other entity joining a level is ignored.
        if (!(event.getEntity() instanceof Player player)) return;
        // Skips levels where the f_46443_ flag is set, the same flag giveClassItems checks before
        // handing out items.
        if (event.getLevel().f_46443_) return;

        CompoundTag tag = player.getPersistentData();
        // No stored class means the player has never picked one, so every join before a choice
        // re-locks movement and re-sends the menu.
        if (!tag.m_128441_(CLASS_TAG)) {
            // Ставим игрока в режим выбора класса
            tag.m_128379_(CHOOSING_TAG, true);
            applyChoosingMode(player);

            // Пишем красивое сообщение в чат
            sendClassSelectionMessage(player);
        } else {
            // Attributes are not copied on clone, so they are rebuilt from the stored class on
            // every join. A wounded player keeps their health, so re-joining does not heal.
            float health = player.m_21223_();
            // Health is read before applyClassAttributes because that call sets health to the new
            // maximum. Example: a heavy at 10 of 24 health is raised to 24, then restored to 10; a
            // player already at full health keeps the new maximum.
            boolean wounded = health < player.m_21233_();
            applyClassAttributes(player);
            if (wounded) player.m_21153_(health);
        }
    }

    // Режим выбора класса - игрок не может двигаться
    private void applyChoosingMode(Player player) {
        // MULTIPLY_TOTAL scales the final value by (1 + amount), so -1.0 multiplies by 0 and the
        // speed becomes zero whatever other modifiers apply.
        addModifier(player, Attributes.f_22279_,
                LOCK_MOVEMENT_UUID, "Lock movement", -1.0,
                AttributeModifier.Operation.MULTIPLY_TOTAL);

        // Эффект на время выбора класса
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1_000_000, 255, false, false));
    }

    // Отключаем режим выбора после получения класса
    private void removeChoosingMode(Player player) {
        // Undoes both parts of applyChoosingMode and deletes the choosing key, so isChoosing turns
        // false and the tick, interact and damage handlers start acting on the class.
        removeModifier(player, Attributes.f_22279_, LOCK_MOVEMENT_UUID);
        player.m_21195_(MobEffects.f_19606_);
        player.getPersistentData().m_128473_(CHOOSING_TAG);
    }

    // Красивое сообщение для выбора класса в чате
    private void sendClassSelectionMessage(Player player) {
        // Красивая шапка
        player.m_213846_(Component.m_237113_("============================================")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        // Each option below runs /chooseclass with one of the five words accepted in
        // registerCommands; a word changed here must be changed there too, or the click is refused
        // as unknown.
        player.m_213846_(Component.m_237113_("Выберите класс для этого мира:")
                .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        player.m_213846_(Component.m_237113_("Ваш выбор будет постоянным!")
                .m_130940_(ChatFormatting.RED));
        player.m_213846_(Component.m_237113_("Вы не можете двигаться пока не выберете класс!")
                .m_130940_(ChatFormatting.RED));
        player.m_213846_(Component.m_237113_("--------------------------------------------")
                .m_130940_(ChatFormatting.GRAY));

        // Кнопки-классы
        createAndSendClassOption(player, "Воин",
                "§aСердца: §c❤❤❤❤❤❤❤❤\n" +
                        "§aМинусы: §cНе может использовать луки\n" +
                        "§aСтартовая экипировка: §66 хлеба, кожаный нагрудник\n" +
                        "§aТакже: §bВыдается книга переката (если установлен EpicFight)",
                "§eКликните, чтобы выбрать воина",
                "/chooseclass warrior");

        // The heart counts shown in the hover texts are half the base values set in
        // applyClassAttributes, for example 12 hearts for the heavy's 24.0 and 5 for the archer's
        // 10.0.
        createAndSendClassOption(player, "Тяжеловес",
                "§aСердца: §c❤❤❤❤❤❤❤❤❤❤❤❤\n" +
                        "§aПлюсы: §6+2 урона, +4 брони\n" +
                        "§aМинусы: §c-30% скорости, быстрый голод, не может использовать луки\n" +
                        "§aСтартовая экипировка: §66 стейков, кольчужный нагрудник, щит\n" +
                        "§aТакже: §bВыдается книга переката (если установлен EpicFight)",
                "§eКликните, чтобы выбрать тяжеловеса",
                "/chooseclass heavy");

        createAndSendClassOption(player, "Вор",
                "§aСердца: §c❤❤❤❤❤❤\n" +
                        "§aПлюсы: §6+15% скорости, эффект удачи\n" +
                        "§aМинусы: §c-20% урона в ближнем бою, не может использовать луки\n" +
                        "§aСтартовая экипировка: §6Кожаный нагрудник, 6 яблок\n" +
                        "§aТакже: §bВыдается книга переката (если установлен EpicFight)",
                "§eКликните, чтобы выбрать вора",
                "/chooseclass thief");

        createAndSendClassOption(player, "Рабочий",
                "§aСердца: §c❤❤❤❤❤❤❤❤\n" +
                        "§aПлюсы: §6+50% скорости добычи\n" +
                        "§aМинусы: §c-20% скорости, быстрый голод, не может использовать луки\n" +
                        "§aСтартовая экипировка: §6Каменный топор, каменная кирка, 4 хлеба\n" +
                        "§aТакже: §bВыдается книга переката (если установлен EpicFight)",
                "§eКликните, чтобы выбрать рабочего",
                "/chooseclass worker");

        createAndSendClassOption(player, "Лучник",
                "§aСердца: §c❤❤❤❤❤\n" +
                        "§aОсобенности: §6Единственный класс, использующий луки\n" +
                        "§aПлюсы: §6+30% урона из лука\n" +
                        "§aСтартовая экипировка: §6Лук, 16 стрел, 6 хлеба\n" +
                        "§aТакже: §bВыдается книга переката (если установлен EpicFight)",
                "§eКликните, чтобы выбрать лучника",
                "/chooseclass archer");

        player.m_213846_(Component.m_237113_("============================================")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
    }

    // Создаём кликабельную кнопку с подсказкой
    private void createAndSendClassOption(Player player, String name, String hoverText, String clickHint, String command) {
        // Builds "[name]" and applies the style to the outer component, so clicking or hovering
        // anywhere on the brackets or the name triggers it. The hover text is the class
        // description, a blank line and the click hint; the § codes inside it are the legacy
        // colour codes.
        MutableComponent message = Component.m_237113_("[").m_7220_(
                Component.m_237113_(name).m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD)
        ).m_7220_(Component.m_237113_("]")).m_130948_(Style.f_131099_
                .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                        Component.m_237113_(hoverText + "\n\n" + clickHint)))
        );
        player.m_213846_(message);
    }

    // Запрет луков для всех классов, кроме лучника
    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Subscribing to the shared PlayerInteractEvent type means this handler sees every kind of
        // player interaction, not a single click type.
        Player player = event.getEntity();
        // During choosing no class is stored yet, so bow use is left alone until a choice is made.
        if (isChoosing(player)) return; // Пока выбирается — не мешаем

        String playerClass = getPlayerClass(player);
        if (playerClass == null) return;

        // The check is on the item in the event's stack, so any BowItem subclass is blocked too;
        // only the stored word "archer" is exempt.
        if (!playerClass.equals("archer") && event.getItemStack().m_41720_() instanceof BowItem) {
            event.setCanceled(true);
            player.m_5661_(
                    Component.m_237113_("✘ Ваш класс не может использовать луки!")
                            .m_130940_(ChatFormatting.RED),
                    true
            );
        }
    }

    // Проверка каждый тик
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at the end phase and on the server side only, so effects are not
        // added twice.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;

        Player player = event.player;
        String playerClass = getPlayerClass(player);
        if (isChoosing(player)) {
            // Обновляем эффект режима выбора
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 255, false, false));
            return;
        }
        // A player with neither a class nor the choosing flag gets no tick effects.
        if (playerClass == null) return;

        // Вор: удача
        if ("thief".equals(playerClass) && !player.m_21023_(MobEffects.f_19621_)) {
            // Re-added only when absent, lasting 1200 ticks (one minute at 20 ticks per second) at
            // amplifier 0, so it is renewed once it runs out rather than every tick.
            // removeAllClassAttributes clears it, and the next tick restores it.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 1200, 0, false, false));
        }
        // Рабочий: ускорение добычи
        if ("worker".equals(playerClass) && !player.m_21023_(MobEffects.f_19598_)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1200, 0, false, false));
        }
    }

    // Лучник: бонус к урону из лука
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource() == null) return;
        // Only damage whose direct source entity is an AbstractArrow counts; melee hits from an
        // archer keep their normal value.
        if (!(event.getSource().m_7640_() instanceof AbstractArrow)) return;

        // The shooter is taken from the causing entity, so the bonus follows whoever fired the
        // arrow.
        if (event.getSource().m_7639_() instanceof Player player) {
            String playerClass = getPlayerClass(player);
            if (playerClass != null && playerClass.equals("archer")) {
                // Example: a 6.0 arrow hit becomes 7.8; other handlers that run later can still
                // change the amount.
                event.setAmount(event.getAmount() * 1.3f); // +30%
            }
        }
    }

    // Голод у тяжеловеса и рабочего
    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        // Fires for every damage a player takes while holding a class, whatever the source.
        if (!(event.getEntity() instanceof Player player)) return;
        if (isChoosing(player)) return; // Пока выбор не сделан — игнор

        String playerClass = getPlayerClass(player);
        if (playerClass == null) return;

        FoodData foodData = player.m_36324_();
        if (("heavy".equals(playerClass) || "worker".equals(playerClass)) && foodData.m_38702_() > 0) {
            // Each damage instance takes one point of food level from heavy and worker players.
            // Example: food 20 becomes 19; at 0 the guard stops it, so food never goes negative.
            foodData.m_38705_(foodData.m_38702_() - 1);
        }
    }

    // Регистрация команды выбора класса
    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // Both commands are registered on the same dispatcher; /chooseclass has no permission
        // check, while /dumpnbt does.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The command accepts only these five, and suggests the same list.
        String[] classes = {"warrior", "heavy", "thief", "worker", "archer"};
        SuggestionProvider<CommandSourceStack> suggestions = (ctx, builder) ->
                SharedSuggestionProvider.m_82967_(classes, builder);

        dispatcher.register(Commands.m_82127_("chooseclass")
                .then(Commands.m_82129_("class", StringArgumentType.word())
                        .suggests(suggestions)
                        .executes(context -> {
                            Player player = context.getSource().m_230896_();
                            // Any other word than the five is refused before anything is stored,
                            // so the player stays in choosing mode and can try again.
                            String clazz = context.getArgument("class", String.class);

                            // A source that is not a player, such as the console, returns 0
                            // without changing anything.
                            if (player == null) return 0;

                            // The existing-class check runs before validation, so after a choice
                            // every later call, with any word, gets the same refusal and nothing
                            // is changed.
                            if (getPlayerClass(player) != null) {
                                context.getSource().m_81352_(
                                        Component.m_237113_("✘ Вы уже выбрали класс! Его нельзя изменить.")
                                                .m_130940_(ChatFormatting.RED));
                                return 1;
                            }

                            if (!List.of(classes).contains(clazz)) {
                                context.getSource().m_81352_(
                                        Component.m_237113_("✘ Неизвестный класс: " + clazz)
                                                .m_130940_(ChatFormatting.RED));
                                return 0;
                            }

                            // setPlayerClass must come first, because applyClassAttributes and
                            // giveClassItems both read the class back from persistent data and
                            // return at once while it is missing.
                            setPlayerClass(player, clazz);
                            // removeChoosingMode also deletes the choosing key;
                            // applyClassAttributes removes the lock modifier again, which does
                            // nothing at this point because it is already gone.
                            removeChoosingMode(player); // Убираем режим выбора
                            applyClassAttributes(player);
                            giveClassItems(player);
                            // The false argument keeps the success message to this source instead
                            // of also sending it to operators.
                            context.getSource().m_288197_(() ->
                                            Component.m_237113_("✔ Вы выбрали класс: " + classNameToRussian(clazz))
                                                    .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD),
                                    false
                            );

                            return 1;
                        })
                )
        );

        // Команда, чтобы посмотреть NBT
        dispatcher.register(Commands.m_82127_("dumpnbt")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    // Needs permission level 2 through requires above; a non-player source returns
                    // 0.
                    Player player = context.getSource().m_230896_();
                    if (player == null) return 0;
                    ItemStack item = player.m_21205_();

                    if (item.m_41619_()) {
                        context.getSource().m_81352_(Component.m_237113_("❌ У вас нет предмета в основной руке."));
                        return 1;
                    }

                    // A stack without tag data is reported and counts as success (returns 1).
                    CompoundTag tag = item.m_41783_();
                    if (tag == null) {
                        context.getSource().m_288197_(() -> Component.m_237113_("ℹ️ У предмета нет NBT-данных."), false);
                        return 1;
                    }

                    String nbt = tag.toString();
                    int maxLen = 200;
                    // Splits the tag text into 200-character messages. Example: a 450-character
                    // text gives the pieces 0–200, 200–400 and 400–450; the last piece is cut
                    // short by Math.min.
                    for (int i = 0; i < nbt.length(); i += maxLen) {
                        int end = Math.min(nbt.length(), i + maxLen);
                        // The loop variable changes, so it is copied into a final local for the
                        // lambda; end is declared inside the loop and is already effectively
                        // final.
                        int finalI = i;
                        context.getSource().m_288197_(() -> Component.m_237113_(nbt.substring(finalI, end)).m_130940_(ChatFormatting.GRAY), false);
                    }

                    return 1;
                })
        );
    }

    // Проверяем, в режиме ли игрок выбора
    private boolean isChoosing(Player player) {
        CompoundTag tag = player.getPersistentData();
        // A missing key or a stored false both count as not choosing.
        return tag.m_128441_(CHOOSING_TAG) && tag.m_128471_(CHOOSING_TAG);
    }


    private String classNameToRussian(String clazz) {
        // Only reached after the class word has been checked against the array, so the default
        // branch just echoes the word back.
        return switch (clazz) {
            case "warrior" -> "Воин";
            case "heavy" -> "Тяжеловес";
            case "thief" -> "Вор";
            case "worker" -> "Рабочий";
            case "archer" -> "Лучник";
            default -> clazz;
        };
    }

    private String getPlayerClass(Player player) {
        CompoundTag tag = player.getPersistentData();
        // Returns null when no class has been stored; every handler treats null as "no class yet"
        // and returns early.
        return tag.m_128441_(CLASS_TAG) ? tag.m_128461_(CLASS_TAG) : null;
    }

    private void setPlayerClass(Player player, String clazz) {
        CompoundTag tag = player.getPersistentData();
        // Both keys are written together, so the items-given flag is set as soon as a class is
        // stored, before giveClassItems runs.
        tag.m_128359_(CLASS_TAG, clazz);
        tag.m_128379_(ITEMS_GIVEN_TAG, true);
    }

    private void giveClassItems(Player player) {
        // Reads the class back from persistent data, so it does nothing unless setPlayerClass has
        // already run.
        String clazz = getPlayerClass(player);
        if (clazz == null) return;

        Level world = player.m_9236_();
        // Same flag check as in the join handler; when it is set, no items are given.
        if (world.f_46443_) return;


        // This inventory call runs before any item is handed out.
        player.m_150109_().m_6211_();

        // Item counts match the hover texts in the menu; an unlisted word matches no case and
        // hands out nothing.
        switch (clazz) {
            case "warrior" -> {
                // Воин
                player.m_36356_(new ItemStack(Items.f_42406_, 6));
                player.m_36356_(new ItemStack(Items.f_42408_));

                // Книга с кувырком из EpicFight
                ItemStack rollBook = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("epicfight", "skillbook")));
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("skill", "epicfight:roll");
                rollBook.m_41751_(tag);
                player.m_36356_(rollBook);
            }
            case "heavy" -> {
                // Тяжеловес
                player.m_36356_(new ItemStack(Items.f_42580_, 6));
                player.m_36356_(new ItemStack(Items.f_42465_));
                player.m_36356_(new ItemStack(Items.f_42740_));

                // Он тоже умеет кувыркаться
                ItemStack rollBook = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("epicfight", "skillbook")));
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("skill", "epicfight:roll");
                rollBook.m_41751_(tag);
                player.m_36356_(rollBook);
            }
            case "thief" -> {
                // Вор
                player.m_36356_(new ItemStack(Items.f_42408_));
                player.m_36356_(new ItemStack(Items.f_42410_, 6));

                // Он умеет кувыркаться
                ItemStack rollBook = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("epicfight", "skillbook")));
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("skill", "epicfight:roll");
                rollBook.m_41751_(tag);
                player.m_36356_(rollBook);
            }
            case "worker" -> {
                // Рабочий
                player.m_36356_(new ItemStack(Items.f_42428_));
                player.m_36356_(new ItemStack(Items.f_42427_));
                player.m_36356_(new ItemStack(Items.f_42406_, 4));


                ItemStack rollBook = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("epicfight", "skillbook")));
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("skill", "epicfight:roll");
                rollBook.m_41751_(tag);
                player.m_36356_(rollBook);
            }
            case "archer" -> {
                // Лучник
                player.m_36356_(new ItemStack(Items.f_42406_, 6));
                player.m_36356_(new ItemStack(Items.f_42411_));
                player.m_36356_(new ItemStack(Items.f_42412_, 16));


                ItemStack rollBook = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("epicfight", "skillbook")));
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("skill", "epicfight:roll");
                rollBook.m_41751_(tag);
                player.m_36356_(rollBook);
            }
        }
    }

    // Применяем атрибуты (скорость, урон и т.д.)
    private void applyClassAttributes(Player player) {
        // Called both on join and after a choice; with no stored class it changes nothing.
        String clazz = getPlayerClass(player);
        if (clazz == null) return;

        // Clearing first makes sure no class modifier UUID is already present when addModifier
        // runs, so repeated joins never stack the same bonus twice.
        removeAllClassAttributes(player);

        switch (clazz) {
            case "warrior" -> {
                // Setting the base value replaces it outright rather than adding to it, so
                // removeAllClassAttributes must restore 20.0 before another class is applied.
                player.m_21051_(Attributes.f_22276_).m_22100_(16.0);
                // Health is raised to the new maximum; the join handler puts back a wounded
                // player's health afterwards.
                player.m_21153_(player.m_21233_());
            }
            case "heavy" -> {
                player.m_21051_(Attributes.f_22276_).m_22100_(24.0);
                player.m_21153_(player.m_21233_());

                // MULTIPLY_TOTAL with -0.30 scales the final speed by 0.7. Example: a speed of 0.1
                // becomes 0.07.
                addModifier(player, Attributes.f_22279_,
                        HEAVY_MOVEMENT_UUID, "Heavy movement penalty",
                        -0.30, AttributeModifier.Operation.MULTIPLY_TOTAL);

                // ADDITION adds 2.0 to the base before any multipliers are applied, matching the
                // "+2" in the menu.
                addModifier(player, Attributes.f_22281_,
                        HEAVY_DAMAGE_UUID, "Heavy damage bonus",
                        2.0, AttributeModifier.Operation.ADDITION);

                // Armor is given by raising the base to 4.0; removeAllClassAttributes sets it back
                // to 0.0.
                player.m_21051_(Attributes.f_22284_).m_22100_(4.0);
            }
            case "thief" -> {
                player.m_21051_(Attributes.f_22276_).m_22100_(12.0);
                player.m_21153_(player.m_21233_());

                // Scales the final speed by 1.15; the damage modifier below scales the final
                // damage by 0.8.
                addModifier(player, Attributes.f_22279_,
                        THIEF_SPEED_UUID, "Thief speed bonus",
                        0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);

                addModifier(player, Attributes.f_22281_,
                        THIEF_DAMAGE_UUID, "Thief damage penalty",
                        -0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
            }
            case "worker" -> {
                player.m_21051_(Attributes.f_22276_).m_22100_(16.0);
                player.m_21153_(player.m_21233_());
                // Scales the final speed by 0.8; the worker's mining bonus comes from the effect
                // refreshed in the tick handler, not from an attribute.
                addModifier(player, Attributes.f_22279_,
                        WORKER_MOVEMENT_UUID, "Worker movement penalty",
                        -0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
            }
            // The archer has no modifiers; its only bonus is the arrow-damage scaling in
            // onLivingHurt.
            case "archer" -> {
                player.m_21051_(Attributes.f_22276_).m_22100_(10.0);
                player.m_21153_(player.m_21233_());
            }
        }
    }

    // Добавляем модификатор
    private void addModifier(Player player, Attribute attribute,
                             UUID id, String name, double amount, AttributeModifier.Operation operation) {
        // A player without this attribute instance is skipped quietly instead of failing.
        AttributeInstance attr = player.m_21051_(attribute);
        if (attr == null) return;

        AttributeModifier modifier = new AttributeModifier(id, name, amount, operation);
        attr.m_22118_(modifier);
    }

    // Убираем все атрибуты класса
    private void removeAllClassAttributes(Player player) {
        // Restores the base values that class branches overwrite: 20.0 for the attribute the
        // warrior sets to 16.0, and 0.0 for the armor base the heavy raises.
        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
        player.m_21051_(Attributes.f_22284_).m_22100_(0.0);

        // Removes every class UUID whatever the current class, because removeModifier does nothing
        // when one is absent.
        removeModifier(player, Attributes.f_22279_, HEAVY_MOVEMENT_UUID);
        removeModifier(player, Attributes.f_22279_, THIEF_SPEED_UUID);
        removeModifier(player, Attributes.f_22279_, WORKER_MOVEMENT_UUID);
        removeModifier(player, Attributes.f_22281_, HEAVY_DAMAGE_UUID);
        removeModifier(player, Attributes.f_22281_, THIEF_DAMAGE_UUID);
        removeModifier(player, Attributes.f_22279_, LOCK_MOVEMENT_UUID);

        // Drops the thief and worker effects as well, so a join always starts from a state with no
        // class applied.
        player.m_21195_(MobEffects.f_19621_);
        player.m_21195_(MobEffects.f_19598_);
    }

    // Убираем конкретный модификатор
    private void removeModifier(Player player, Attribute attribute, UUID uuid) {
        AttributeInstance attr = player.m_21051_(attribute);
        if (attr == null) return;

        // The modifier is looked up by its fixed UUID, so only the instance this mod added is
        // removed; nothing happens when none is found.
        AttributeModifier modifier = attr.m_22111_(uuid);
        if (modifier != null) attr.m_22130_(modifier);
    }
}
