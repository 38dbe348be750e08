/*
 * Registers the wheel and cart items at class load. It walks the discovered woods once for the
 * wheels and then once per cart type, and keeps each deferred holder in maps keyed by wood, or by
 * type and then wood.
 */
package welsalia.common.items;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import welsalia.WelsaLia;
import welsalia.common.CartType;
import welsalia.util.WoodRegistryHelper;

/**
 * One wheel per wood, welsalia:wheel/<wood>, and one cart item per cart type and wood,
 * welsalia:<type>/<wood>. Built when the class loads, so only after the woods are discovered.
 */
public class AstikorItems
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, WelsaLia.MOD_ID);

    public static final Map<RegistryWood, DeferredHolder<Item, Item>> WHEELS = new LinkedHashMap<>();
    public static final Map<CartType, Map<RegistryWood, DeferredHolder<Item, CartItem>>> CART_ITEMS = new EnumMap<>(CartType.class);

    static
    {
        for (RegistryWood wood : WoodRegistryHelper.getAllWoodValues())
        {
            // Each wheel is a plain item with default properties; the generated loot tables and
            // recipes refer to it by its wheel/<wood> id.
            WHEELS.put(wood, ITEMS.register("wheel/" + wood.getSerializedName(), () -> new Item(new Item.Properties())));
        }
        for (CartType type : CartType.values())
        {
            final Map<RegistryWood, DeferredHolder<Item, CartItem>> byWood = new LinkedHashMap<>();
            for (RegistryWood wood : WoodRegistryHelper.getAllWoodValues())
            {
                // Items and entity types share the id welsalia:<type>/<wood> without clashing,
                // being in separate registries; CartItem keeps type and wood so it can find its
                // entity.
                byWood.put(wood, ITEMS.register(type.getSerializedName() + "/" + wood.getSerializedName(), () -> new CartItem(new Item.Properties(), type, wood)));
            }
            CART_ITEMS.put(type, byWood);
        }
    }
}
