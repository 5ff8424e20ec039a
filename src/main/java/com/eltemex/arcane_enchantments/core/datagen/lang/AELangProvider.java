/*
 * Base class for language generators that builds translation keys before passing each key and its
 * text to LanguageProvider's add. Most helpers join a category prefix, the stored mod id and a
 * caller-given suffix; the others derive the key from an item's description id.
 */
package com.eltemex.arcane_enchantments.core.datagen.lang;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.LanguageProvider;

public abstract class AELangProvider extends LanguageProvider {
    /**
     * Kept so that the prefixed helpers can insert the mod id into their keys.
     */
    protected final String modId;

    public AELangProvider(PackOutput output, String modid, String locale) {
        super(output, modid, locale);
        this.modId = modid;
    }

    protected void addCreativeTab(String tabId, String translate) {
        // With mod id arcane_enchantments and tabId main, the key becomes
        // creative_tab.arcane_enchantments.main.
        add("creative_tab." + modId + "." + tabId, translate);
    }

    protected void addTooltip(ItemLike item, String tooltip) {
        // Appends .tooltip to the item's own description id. The String overload below builds a
        // tooltip.<modId>.<key> key instead.
        add(item.asItem().getDescriptionId() + ".tooltip", tooltip);
    }

    protected void addDescription(ItemLike item, String description) {
        add(item.asItem().getDescriptionId() + ".description", description);
    }

    protected void addItemGroup(String suffix, String translation) {
        add("itemGroup." + modId + "." + suffix, translation);
    }
    protected void addAttribute(String attributeName, String translation){
        add("attribute." + modId + "." + attributeName, translation);
    }

    protected void addContainer(String containerName, String translation){
        add("container." + modId + "." + containerName, translation);
    }
    protected void addMessage(String messageKey, String translation) {
        add("message." + modId + "." + messageKey, translation);
    }
    protected void addTooltip(String tooltipKey, String translation) {
        add("tooltip." + modId + "." + tooltipKey, translation);
    }
    protected void addTooltipItem(Supplier<? extends Item> item, String tooltipKey, String translation) {
        // The supplier is only resolved when this runs, so the item must already exist at that
        // point.
        add(item.get().getDescriptionId() + "." + tooltipKey, translation);
    }

    // helpers
    protected String getItemPath(ItemLike item) {
        // Returns only the registry path and drops the namespace.
        return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }
}
