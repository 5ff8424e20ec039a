// Stand-in for Minecraft's Attributes: the attributes the mod reads and changes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("attribute.name.max_health", 20.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute("attribute.name.movement_speed", 0.7));
    public static final Holder<Attribute> LUCK = Holder.direct(new Attribute("attribute.name.luck", 0.0));
}
