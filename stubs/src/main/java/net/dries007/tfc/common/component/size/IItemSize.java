// Stand-in for TerraFirmaCraft's IItemSize: an item's size.
package net.dries007.tfc.common.component.size;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface IItemSize {
    Size getSize(ItemStack stack);
}
