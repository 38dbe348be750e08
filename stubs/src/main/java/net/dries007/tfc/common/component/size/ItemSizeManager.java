// Stand-in for TerraFirmaCraft's ItemSizeManager: an item that implements IItemSize answers for itself, else NORMAL.
package net.dries007.tfc.common.component.size;

import net.minecraft.world.item.ItemStack;

public final class ItemSizeManager {
    private static final IItemSize DEFAULT = stack -> Size.NORMAL;

    public static IItemSize get(ItemStack stack) {
        return stack.getItem() instanceof IItemSize size ? size : DEFAULT;
    }
}
