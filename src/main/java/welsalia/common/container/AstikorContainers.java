package welsalia.common.container;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import welsalia.WelsaLia;

public class AstikorContainers
{
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(BuiltInRegistries.MENU, WelsaLia.MOD_ID);

    /**
     * The client builds its menu from the width and height that the cart writes as extra data.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<DynamicGridContainer>> DYNAMIC_GRID = MENU_TYPES.register("dynamic_grid", () -> IMenuTypeExtension.create(DynamicGridContainer::new));
}
