// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * Plain blocks here; Minecraft uses AirBlock and leaves subclasses.
     */
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block IRON_ORE = register("iron_ore");
    public static final Block OAK_LEAVES = register("oak_leaves");

    private static Block register(String name) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), new Block(BlockBehaviour.Properties.of()));
    }
}
