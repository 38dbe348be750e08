// Stand-in for TerraFirmaCraft's mod class: registers its wood blocks.
package net.dries007.tfc;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("tfc")
public class TerraFirmaCraft {
    public TerraFirmaCraft(IEventBus modBus) {
        TFCBlocks.BLOCKS.register(modBus);
    }
}
