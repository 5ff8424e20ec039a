// Stand-in for Minecraft's TagEntry: one id in a tag file, required or optional.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagEntry(Identifier id, boolean required) {
    public static TagEntry element(Identifier id) {
        return new TagEntry(id, true);
    }

    public static TagEntry optionalElement(Identifier id) {
        return new TagEntry(id, false);
    }
}
