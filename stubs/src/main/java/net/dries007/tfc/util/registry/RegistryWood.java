// Stand-in for TerraFirmaCraft's RegistryWood: a wood kind that other mods can add.
package net.dries007.tfc.util.registry;

import net.minecraft.util.StringRepresentable;

public interface RegistryWood extends StringRepresentable {
}
