package com.eltemex.arcane_enchantments.core.datagen.lang;

import net.minecraft.data.PackOutput;

/**
 * Fills the ru_ru locale with the same keys as the English provider, using Russian text.
 */
public class AERussianLangProvider extends AELangProvider{

    public AERussianLangProvider(PackOutput output) {
        // "ru_ru" selects the locale file; the keys below must stay identical to the English ones.
        super(output, "arcane_enchantments", "ru_ru");
    }

    @Override
    protected void addTranslations() {
        // Each enchantment has two keys, the name and its ".desc" description. A key that is
        // missing here will have no Russian text.
        add("enchantment.arcane_enchantments.soul_capture",             "Захват души");
        add("enchantment.arcane_enchantments.soul_capture.desc",        "Даёт шанс захватить душу убитого моба, выбросив его яйцо призыва.");

        add("enchantment.arcane_enchantments.neptunes_favor",           "Благосклонность Нептуна");
        add("enchantment.arcane_enchantments.neptunes_favor.desc",      "Увеличивает шанс выловить Сокровищницу Нептуна из Aquaculture.");

        add("enchantment.arcane_enchantments.vampiric_bite",            "Вампирский укус");
        add("enchantment.arcane_enchantments.vampiric_bite.desc",       "Исцеляет часть нанесённого урона. Не работает на нежити.");

        add("enchantment.arcane_enchantments.twilight_harvest",         "Сумеречная жатва");
        add("enchantment.arcane_enchantments.twilight_harvest.desc",    "При разрушении листвы Twilight Forest есть шанс выбить Стальной лист.");

        add("enchantment.arcane_enchantments.hungry_steel",             "Голодная сталь");
        add("enchantment.arcane_enchantments.hungry_steel.desc",        "Чинит предметы за счёт еды. При поедании пищи восстанавливается прочность вместо голода.");

        add("enchantment.arcane_enchantments.indestructibility",        "Неразрушимость");
        add("enchantment.arcane_enchantments.indestructibility.desc",   "Предмет никогда не теряет прочность.");

        add("enchantment.arcane_enchantments.executioner",              "Палач");
        add("enchantment.arcane_enchantments.executioner.desc",         "Наносит бонусный урон мобам с низким здоровьем.");

        add("enchantment.arcane_enchantments.vein_miner",               "Жильный шахтёр");
        add("enchantment.arcane_enchantments.vein_miner.desc",          "Ломает соседние руды. Высокий уровень увеличивает лимит блоков.");

        add("enchantment.arcane_enchantments.ravenous_edge",            "Ненасытный клинок");
        add("enchantment.arcane_enchantments.ravenous_edge.desc",       "Наносит бонусный урон ценой голода за каждый удар.");

        add("enchantment.arcane_enchantments.feral_agility",            "Звериная ловкость");
        add("enchantment.arcane_enchantments.feral_agility.desc",       "Увеличивает скорость передвижения ценой ускоренной потери голода.");

        // The id passed here is the same "arcane_enchantments_tab" used in English, so both
        // locales name the same creative tab.
        addItemGroup("arcane_enchantments_tab","Тайные зачарования");

        // This uses the same "soul_capture.success" id as the English provider, so the message is
        // shown in whichever language is selected.
        addMessage("soul_capture.success",                              "Душа захвачена!");

    }
}
