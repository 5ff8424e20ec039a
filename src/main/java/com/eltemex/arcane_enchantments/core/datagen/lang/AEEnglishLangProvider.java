/*
 * Supplies the en_us text for each enchantment's name and description, the creative tab title and
 * the Soul Capture success message, through the add, addItemGroup and addMessage helpers inherited
 * from AELangProvider. Enchantment keys follow enchantment.arcane_enchantments.<id>, with a
 * ".desc" suffix for the description. The Russian provider fills the same keys, so a key added
 * here should be added there too.
 */
package com.eltemex.arcane_enchantments.core.datagen.lang;

import net.minecraft.data.PackOutput;

public class AEEnglishLangProvider extends AELangProvider{

    public AEEnglishLangProvider(PackOutput output) {
        // "en_us" selects the locale file written for this provider's entries.
        super(output, "arcane_enchantments", "en_us");
    }

    @Override
    protected void addTranslations() {
        // The id after the namespace must equal the enchantment's registry path, or the game will
        // not find this name.
        add("enchantment.arcane_enchantments.soul_capture",             "Soul Capture");
        add("enchantment.arcane_enchantments.soul_capture.desc",        "Grants a chance to capture the soul of slain mobs, dropping their spawn egg.");

        add("enchantment.arcane_enchantments.neptunes_favor",           "Neptune's Favor");
        add("enchantment.arcane_enchantments.neptunes_favor.desc",      "Increases the chance to catch Neptune's Bounty from Aquaculture.");

        add("enchantment.arcane_enchantments.vampiric_bite",            "Vampiric Bite");
        add("enchantment.arcane_enchantments.vampiric_bite.desc",       "Heals for a portion of damage dealt. Does not work on undead.");

        add("enchantment.arcane_enchantments.twilight_harvest",         "Twilight Harvest");
        add("enchantment.arcane_enchantments.twilight_harvest.desc",    "Breaking Twilight Forest leaves has a chance to drop Steeleaf Ingot.");

        add("enchantment.arcane_enchantments.hungry_steel",             "Hungry Steel");
        add("enchantment.arcane_enchantments.hungry_steel.desc",        "Repairs items by consuming food. Eating restores durability instead of hunger.");

        add("enchantment.arcane_enchantments.indestructibility",        "Indestructibility");
        add("enchantment.arcane_enchantments.indestructibility.desc",   "Item never loses durability.");

        add("enchantment.arcane_enchantments.executioner",              "Executioner");
        add("enchantment.arcane_enchantments.executioner.desc",         "Deals bonus damage to mobs with low HP.");

        add("enchantment.arcane_enchantments.vein_miner",               "Vein Miner");
        add("enchantment.arcane_enchantments.vein_miner.desc",          "Breaks connected ore blocks. Higher levels increase max blocks.");

        add("enchantment.arcane_enchantments.ravenous_edge",            "Ravenous Edge");
        add("enchantment.arcane_enchantments.ravenous_edge.desc",       "Deals bonus damage at the cost of hunger per hit.");

        add("enchantment.arcane_enchantments.feral_agility",            "Feral Agility");
        add("enchantment.arcane_enchantments.feral_agility.desc",       "Increases movement speed at the cost of faster hunger drain.");

        // Unlike add, addItemGroup and addMessage receive a short id and not a full translation
        // key; these ids must match what the tab and the Soul Capture message ask for.
        addItemGroup("arcane_enchantments_tab", "Arcane Enchantments");

        addMessage("soul_capture.success",                              "Soul captured!");

    }
}
