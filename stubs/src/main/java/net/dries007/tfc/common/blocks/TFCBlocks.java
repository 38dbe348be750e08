// Stand-in for TerraFirmaCraft's TFCBlocks: the log and planks block of each wood, tfc:wood/<kind>/<wood>.
package net.dries007.tfc.common.blocks;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.dries007.tfc.common.blocks.wood.Wood;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class TFCBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "tfc");
    public static final Map<Wood, Map<Wood.BlockType, DeferredHolder<Block, Block>>> WOODS = new EnumMap<>(Wood.class);

    static {
        for (Wood wood : Wood.values()) {
            Map<Wood.BlockType, DeferredHolder<Block, Block>> blocks = new EnumMap<>(Wood.BlockType.class);
            for (Wood.BlockType type : Wood.BlockType.values()) {
                // Each block is a plain Block, unlike TerraFirmaCraft, whose logs are its own log
                // block class.
                blocks.put(type, BLOCKS.register("wood/" + type.name().toLowerCase(Locale.ROOT) + "/" + wood.getSerializedName(), Block::new));
            }
            WOODS.put(wood, blocks);
        }
    }
}
