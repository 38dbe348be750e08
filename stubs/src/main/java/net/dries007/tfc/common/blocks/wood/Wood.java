// Stand-in for TerraFirmaCraft's Wood: three of its woods and two of its wood block kinds.
package net.dries007.tfc.common.blocks.wood;

import java.util.Locale;

import net.dries007.tfc.util.registry.RegistryWood;

public enum Wood implements RegistryWood {
    OAK,
    BIRCH,
    DOUGLAS_FIR;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum BlockType {
        LOG,
        PLANKS
    }
}
