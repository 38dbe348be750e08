// Stand-in for Minecraft's BlockTags: the block tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> PLANKS = new TagKey<>(ResourceLocation.withDefaultNamespace("planks"));
    public static final TagKey<Block> WOODEN_SLABS = new TagKey<>(ResourceLocation.withDefaultNamespace("wooden_slabs"));
}
