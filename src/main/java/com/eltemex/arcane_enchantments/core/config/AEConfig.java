/*
 * Declares every configurable setting for the enchantments and mod-compat features as NeoForge
 * config values, all built once in the static initializer. A single builder opens a named section
 * per feature with push, defines an enabled toggle and its balance numbers with defaults and
 * allowed ranges, then closes the section with pop. Only after every value is defined is the
 * builder turned into SPEC. The public static handles are then read wherever an effect runs, and
 * isEnchantmentEnabled lets toggles be checked even before the spec has loaded.
 */
package com.eltemex.arcane_enchantments.core.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds only static state, so every caller shares the same value handles and the same spec.
 */
public class AEConfig {
    /**
     * Private and used only inside the static block. The order of push and pop calls on it decides
     * how keys nest in the config file, so each push needs a matching pop before the next section
     * starts.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Assigned last in the static block, because build() only captures the values defined up to
     * that call.
     */
    public static final ModConfigSpec SPEC;

    // enable/disable toggles

    public static final ModConfigSpec.BooleanValue SOUL_CAPTURE_ENABLED;
    public static final ModConfigSpec.BooleanValue VAMPIRIC_BITE_ENABLED;
    public static final ModConfigSpec.BooleanValue HUNGRY_STEEL_ENABLED;
    public static final ModConfigSpec.BooleanValue INDESTRUCTIBILITY_ENABLED;
    public static final ModConfigSpec.BooleanValue EXECUTIONER_ENABLED;
    public static final ModConfigSpec.BooleanValue VEIN_MINER_ENABLED;
    public static final ModConfigSpec.BooleanValue NEPTUNES_FAVOR_ENABLED;
    public static final ModConfigSpec.BooleanValue TWILIGHT_HARVEST_ENABLED;
    public static final ModConfigSpec.BooleanValue RAVENOUS_EDGE_ENABLED;
    public static final ModConfigSpec.BooleanValue FERAL_AGILITY_ENABLED;

    // balance values

    public static final ModConfigSpec.BooleanValue SOUL_CAPTURE_BLACKLIST_ENABLED;
    /**
     * Defaults to an empty list, and the validator accepts only String elements.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SOUL_CAPTURE_BLACKLIST;
    /**
     * Allowed range is 1.0 to 1000000.0. Using the formula in its config comment, level 5 with the
     * default 1000 gives 0.005, and a 20 HP mob with the default reference HP of 10 halves that to
     * 0.0025.
     */
    public static final ModConfigSpec.DoubleValue SOUL_CAPTURE_BASE_DIVISOR;
    public static final ModConfigSpec.DoubleValue SOUL_CAPTURE_MIN_HP_FOR_FULL_CHANCE;

    public static final ModConfigSpec.DoubleValue VAMPIRIC_BITE_LIFESTEAL_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue VAMPIRIC_BITE_FIERY_BLOOD_CHANCE;

    public static final ModConfigSpec.DoubleValue TWILIGHT_HARVEST_CHANCE_PER_LEVEL;

    public static final ModConfigSpec.DoubleValue NEPTUNES_FAVOR_CHANCE_PER_LEVEL;
    public static final ModConfigSpec.IntValue NEPTUNES_FAVOR_NUGGET_BONUS_LEVEL;
    public static final ModConfigSpec.BooleanValue NEPTUNES_FAVOR_NUGGET_BONUS_ENABLED;

    public static final ModConfigSpec.DoubleValue HUNGRY_STEEL_BASE_RATE;

    public static final ModConfigSpec.DoubleValue EXECUTIONER_DAMAGE_BONUS_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue EXECUTIONER_HP_THRESHOLD;

    public static final ModConfigSpec.IntValue VEIN_MINER_BASE_BLOCKS;
    public static final ModConfigSpec.BooleanValue VEIN_MINER_REQUIRE_SNEAK;

    public static final ModConfigSpec.DoubleValue RAVENOUS_EDGE_DAMAGE_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue RAVENOUS_EDGE_EXHAUSTION_PER_HIT;

    public static final ModConfigSpec.DoubleValue FERAL_AGILITY_SPEED_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue FERAL_AGILITY_EXHAUSTION_PER_MOVE;

    // ── Create Enchantment Industry compat ──

    /**
     * Multiplier applied to this mod's enchantment books when duplicated via the
     * Printing Press.
     */
    public static final ModConfigSpec.DoubleValue CEI_COPY_COST_MULTIPLIER;

    /**
     * Flat mB cost to copy an Indestructibility book. When > 0, this overrides
     * the multiplier for that book specifically. Default 99000.
     * Set to 0 to fall back to the multiplier instead.
     */
    public static final ModConfigSpec.IntValue CEI_INDESTRUCTIBILITY_FLAT_COST;

    public static final ModConfigSpec.BooleanValue BLOCK_CAPTURING_ENCHANTMENT;

    static {
        // Opens the soul_capture section, so the following keys are stored as
        // soul_capture.enabled, soul_capture.baseDivisor and so on until the matching pop.
        BUILDER.push("soul_capture");
        SOUL_CAPTURE_ENABLED = BUILDER
                .comment("Disable to turn off Soul Capture effects.")
                .define("enabled", true);
        // base 1/1000 chance, higher value lower chance
        SOUL_CAPTURE_BASE_DIVISOR = BUILDER
                .comment("Chance divisor. Higher = rarer drops.",
                        "baseChance = level / divisor",
                        "",
                        "  divisor 1000:  Level 1 = 0.1%,  Level 10 = 1.0%",
                        "  divisor 10000: Level 1 = 0.01%, Level 10 = 0.1%",
                        "",
                        "Final chance also multiplied by HP modifier (see below).")
                .defineInRange("baseDivisor", 1000.0, 1.0, 1000000.0);
        // reference health point for the chance modifier
        SOUL_CAPTURE_MIN_HP_FOR_FULL_CHANCE = BUILDER
                .comment("Reference HP. Mobs at this HP get 1.0 modifier.",
                        "Weaker mobs (HP < this) get bonus; tougher mobs get less.",
                        "hpMod = minHP / mobHP",
                        "",
                        "  4 HP (chicken):  2.5,   6 HP (bat):    1.67",
                        "  10 HP (pig):     1.0,   20 HP (zombie): 0.5",
                        "  100 HP:          0.1,   300 HP (Wither): 0.033")
                .defineInRange("minHpForFullChance", 10.0, 1.0, 1000.0);
        // Defaults to false, unlike the feature toggles, which all default to true.
        SOUL_CAPTURE_BLACKLIST_ENABLED = BUILDER
                .comment("Enable mob blacklist below.")
                .define("blacklistEnabled", false);
        // The validator lambda runs on each element, so a non-string entry fails validation
        // instead of reaching code that reads the list.
        SOUL_CAPTURE_BLACKLIST = BUILDER
                .comment("Mob IDs that can't be captured.",
                        "Example: [\"minecraft:ender_dragon\", \"minecraft:wither\"]")
                .defineList("blacklist", List.of(), obj -> obj instanceof String);
        // Closes soul_capture. Without this pop, vampiric_bite and every later section would nest
        // inside it.
        BUILDER.pop();

        BUILDER.push("vampiric_bite");
        VAMPIRIC_BITE_ENABLED = BUILDER
                .comment("Disable to turn off Vampiric Bite effects.")
                .define("enabled", true);
        // Ranges from 0.001 to 0.5. At the maximum and level 5, the comment's formula heals 2.5
        // times the damage dealt.
        VAMPIRIC_BITE_LIFESTEAL_PER_LEVEL = BUILDER
                .comment("Lifesteal per level. heal = damage * level * this.",
                        "No cap. Ignores undead.",
                        "",
                        "  Level 1: 5%,  Level 3: 15%,  Level 5 (Apotheosis): 25%")
                .defineInRange("lifestealPerLevel", 0.05, 0.001, 0.5);
        // The upper bound of 1.0 allows a guaranteed drop, and the lower bound of 0.001 keeps it
        // above zero.
        VAMPIRIC_BITE_FIERY_BLOOD_CHANCE = BUILDER
                .comment("Fiery Blood drop chance from burning TF mobs.",
                        "Level 4+ only (needs Apotheosis/Quark). Default: 1%.")
                .defineInRange("fieryBloodDropChance", 0.01, 0.001, 1.0);
        BUILDER.pop();

        BUILDER.push("hungry_steel");
        HUNGRY_STEEL_ENABLED = BUILDER
                .comment("Disable to turn off Hungry Steel effects.")
                .define("enabled", true);
        // Ranges from 0.1 to 10.0. With the comment's formula, a steak (8 nutrition) at level 2
        // and the maximum rate would repair 160 durability.
        HUNGRY_STEEL_BASE_RATE = BUILDER
                .comment("Durability per nutrition per level. repair = nutrition * level * this.",
                        "Incompatible with Mending. Food goes to repair, not hunger.",
                        "",
                        "  Steak (8 nutr): Level 1 = 8,  Level 2 = 16 durability")
                .defineInRange("baseRate", 1.0, 0.1, 10.0);
        BUILDER.pop();

        BUILDER.push("indestructibility");
        // Still defined, so the indestructibility.enabled key stays present in the config file.
        INDESTRUCTIBILITY_ENABLED = BUILDER
                .comment(
                        "NOTE: since 1.21 the effect is data-driven (item_damage = 0 in the enchantment JSON),",
                        "so this toggle has no effect on already-enchanted items. Kept for reference."
                )
                .define("enabled", true);
        BUILDER.pop();

        BUILDER.push("executioner");
        EXECUTIONER_ENABLED = BUILDER
                .comment("Disable to turn off Executioner effects.")
                .define("enabled", true);
        // Ranges from 0.01 to 0.5. At level IV and the maximum, the comment's formula gives a
        // multiplier of 1.0 + 4 * 0.5 = 3.0.
        EXECUTIONER_DAMAGE_BONUS_PER_LEVEL = BUILDER
                .comment("Bonus damage per level to mobs below HP threshold.",
                        "multiplier = 1.0 + level * this",
                        "",
                        "  I: +5%,  II: +10%,  III: +15%,  IV: +20%")
                .defineInRange("damageBonusPerLevel", 0.05, 0.01, 0.5);
        // Stored as a fraction of max HP, ranging from 0.05 to 0.5, not as a percentage number.
        EXECUTIONER_HP_THRESHOLD = BUILDER
                .comment("Target must be below this % of max HP for the bonus to apply.",
                        "Default: 0.20 (20%).")
                .defineInRange("hpThreshold", 0.20, 0.05, 0.5);
        BUILDER.pop();

        BUILDER.push("vein_miner");
        VEIN_MINER_ENABLED = BUILDER
                .comment("Disable to turn off Vein Miner effects.")
                .define("enabled", true);
        // An integer from 1 to 64. At the maximum of 64 and level V, the comment's formula gives
        // 64 * 2^4 = 1024 blocks.
        VEIN_MINER_BASE_BLOCKS = BUILDER
                .comment("Max blocks = this * 2^(level-1).",
                        "",
                        "  I: 8,  II: 16,  III: 32,  IV: 64 (Apotheosis),  V: 128")
                .defineInRange("baseBlocks", 8, 1, 64);
        // Defaults to true, so vein mining starts out sneak-gated.
        VEIN_MINER_REQUIRE_SNEAK = BUILDER
                .comment("Require Shift to vein mine. False = always active.")
                .define("requireSneak", true);
        BUILDER.pop();

        BUILDER.push("ravenous_edge");
        RAVENOUS_EDGE_ENABLED = BUILDER
                .comment("Disable to turn off Ravenous Edge effects.")
                .define("enabled", true);
        // Shares the key name damageBonusPerLevel with executioner, which is allowed because the
        // two live in different sections.
        RAVENOUS_EDGE_DAMAGE_PER_LEVEL = BUILDER
                .comment("Bonus damage per level. multiplier = 1.0 + level * this.",
                        "Each hit costs hunger (see exhaustionPerHit).",
                        "",
                        "  I: +6%,  III: +18%,  V: +30%")
                .defineInRange("damageBonusPerLevel", 0.06, 0.01, 0.5);
        // Ranges from 0.1 to 5.0. At level II and the default, each hit costs 1.0 exhaustion,
        // which is four hits per hunger bar at 4.0 per bar.
        RAVENOUS_EDGE_EXHAUSTION_PER_HIT = BUILDER
                .comment("Exhaustion per hit per level. exhaustion = level * this.",
                        "4.0 exhaustion = 1 hunger bar.",
                        "",
                        "  I: 0.5 (~8 hits/bar),  III: 1.5 (~3 hits/bar),  V: 2.5 (~2 hits/bar)")
                .defineInRange("exhaustionPerHit", 0.5, 0.1, 5.0);
        BUILDER.pop();

        BUILDER.push("feral_agility");
        FERAL_AGILITY_ENABLED = BUILDER
                .comment("Disable to turn off Feral Agility effects.")
                .define("enabled", true);
        // Ranges from 0.01 to 0.2. At level V and the maximum, the bonus reaches 1.0, i.e. +100%.
        FERAL_AGILITY_SPEED_PER_LEVEL = BUILDER
                .comment("Speed bonus per level (multiply total).",
                        "Moving costs extra hunger (see exhaustionPerMove).",
                        "",
                        "  I: +4%,  III: +12%,  V: +20% (~ Speed I potion)")
                .defineInRange("speedBonusPerLevel", 0.04, 0.01, 0.2);
        // Ranges from 0.005 to 0.5. At level III and the default, moving costs 0.06 per block.
        FERAL_AGILITY_EXHAUSTION_PER_MOVE = BUILDER
                .comment("Exhaustion per block per level. Vanilla sprint = 0.1/block.",
                        "",
                        "  I: 0.02/block,  V: 0.10/block (doubles sprint cost)")
                .defineInRange("exhaustionPerMove", 0.02, 0.005, 0.5);
        BUILDER.pop();

        BUILDER.push("twilight_harvest");
        TWILIGHT_HARVEST_ENABLED = BUILDER
                .comment("Disable to turn off Twilight Harvest effects. Requires Twilight Forest.")
                .define("enabled", true);
        // Ranges from 0.001 to 0.5. The product level * this can exceed 1.0 at high settings, e.g.
        // level 3 * 0.5 = 1.5.
        TWILIGHT_HARVEST_CHANCE_PER_LEVEL = BUILDER
                .comment("Steeleaf drop chance per level from TF leaves.",
                        "chance = level * this",
                        "",
                        "  Level 1: 2%,  Level 3: 6%,  Level 5: 10%")
                .defineInRange("chancePerLevel", 0.02, 0.001, 0.5);
        BUILDER.pop();

        BUILDER.push("neptunes_favor");
        NEPTUNES_FAVOR_ENABLED = BUILDER
                .comment("Disable to turn off Neptune's Favor effects. Requires Aquaculture.")
                .define("enabled", true);
        // Ranges from 0.01 to 0.5, so level III at the maximum gives a product of 1.5.
        NEPTUNES_FAVOR_CHANCE_PER_LEVEL = BUILDER
                .comment("Chance per level to replace catch with neptunium loot.",
                        "",
                        "  I: 10%,  II: 20%,  III: 30%")
                .defineInRange("chancePerLevel", 0.10, 0.01, 0.5);
        // A separate switch from nuggetBonusLevel, so the bonus can be turned off without changing
        // the level threshold.
        NEPTUNES_FAVOR_NUGGET_BONUS_ENABLED = BUILDER
                .comment("Guaranteed Neptunium Nugget with Neptunium Fishing Rod",
                        "at high enchantment level (see nuggetBonusLevel).")
                .define("nuggetBonusEnabled", true);
        // An integer from 1 to 10. At the default of 4, the bonus needs an enchantment level above
        // what the comment calls vanilla's reach.
        NEPTUNES_FAVOR_NUGGET_BONUS_LEVEL = BUILDER
                .comment("Min level for guaranteed nugget. Needs Neptunium Fishing Rod.",
                        "Default 4 (needs Apotheosis/Quark).")
                .defineInRange("nuggetBonusLevel", 4, 1, 10);
        BUILDER.pop();

        // The cei_compat section is written across two lines, but it is the same single push,
        // matched by the pop further down.
        BUILDER
                .push("cei_compat");
        BUILDER
                .comment(
                        "Create Enchantment Industry Printing Press settings.",
                        "CEI tank default is 4000 mB. Costs above that show 'Too Expensive'.",
                        "Increase tank: <world>/serverconfig/create_enchantment_industry-server.toml -> copierTankCapacity"
                );

        // Ranges from 0.01 to 1000.0. Against the 4000 mB tank named in the section comment, a
        // 1000 mB base cost at the default 4.0 already fills the tank.
        CEI_COPY_COST_MULTIPLIER = BUILDER
                .comment(
                        "Cost multiplier for duplicating this mod's books.",
                        "finalCost = baseCost * this.  1.0 = vanilla cost, 4.0 = 4x (default)."
                )
                .defineInRange("copyBookCostMultiplier", 4.0, 0.01, 1000.0);

        // The lower bound of 0 is what makes the documented fall-back-to-multiplier value
        // reachable. The default of 99000 is far above the 4000 mB tank size given in the section
        // comment.
        CEI_INDESTRUCTIBILITY_FLAT_COST = BUILDER
                .comment(
                        "Fixed mB cost for Indestructibility books. Overrides multiplier.",
                        "0 = use multiplier instead. Default 99000 (needs huge tank)."
                )
                .defineInRange("indestructibilityFlatCost", 99000, 0, 1000000);
        BUILDER
                .pop();

        // Opens its own section, so this toggle is stored as apotheosis_compat.blockCapturing.
        BUILDER.push("apotheosis_compat");
        // Defaults to true. Per its own comment, it governs only the listed acquisition paths, not
        // the tag-based removal.
        BLOCK_CAPTURING_ENCHANTMENT = BUILDER
                .comment(
                        "Block Capturing (Apothic Spawners) from chest loot, anvil, trades, pickups.",
                        "Disable to let Soul Capture and Capturing coexist.",
                        "NOTE: removal from the enchanting table/trades/random loot pool is done via",
                        "a static tag removal (minecraft:non_treasure) and is NOT affected by this toggle;",
                        "re-add apothic_spawners:capturing to that tag with a datapack to fully restore it."
                )
                .define("blockCapturing", true);
        BUILDER.pop();

        // Runs after the last pop, so the spec contains every section and value defined above.
        SPEC = BUILDER.build();
    }

    /**
     * Returns the given toggle's value, or true while the config spec is not loaded yet.
     */
    public static boolean isEnchantmentEnabled(ModConfigSpec.BooleanValue configValue) {
        // Before the config file is loaded, this answers true instead of reading the value. As a
        // result, effects checked during early startup count as enabled.
        if (!SPEC.isLoaded()) {
            return true;
        }
        // Once loaded, returns the toggle's current value, so edits to the config are seen on the
        // next call.
        return configValue.get();
    }
}
