/*
 * Registers every cart entity at class load. For each cart type it walks the discovered woods in
 * order and stores the deferred holder under type, then wood, for lookups such as
 * CARTS.get(type).get(wood).
 */
package welsalia.common.entities;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import welsalia.WelsaLia;
import welsalia.common.CartType;
import welsalia.util.WoodRegistryHelper;

/**
 * One entity type per cart type and wood, welsalia:<type>/<wood>, built by CartType.build.
 */
public class AstikorEntities
{
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, WelsaLia.MOD_ID);

    public static final Map<CartType, Map<RegistryWood, DeferredHolder<EntityType<?>, EntityType<Entity>>>> CARTS = new EnumMap<>(CartType.class);

    static
    {
        for (CartType type : CartType.values())
        {
            // A LinkedHashMap keeps the woods in discovery order.
            final Map<RegistryWood, DeferredHolder<EntityType<?>, EntityType<Entity>>> byWood = new LinkedHashMap<>();
            for (RegistryWood wood : WoodRegistryHelper.getAllWoodValues())
            {
                final String name = type.getSerializedName() + "/" + wood.getSerializedName();
                // The supplier runs only when the registry fires, capturing type, wood and name;
                // the same name is passed as the built type's id string.
                byWood.put(wood, ENTITY_TYPES.register(name, () -> type.<Entity>build(wood).build(name)));
            }
            CARTS.put(type, byWood);
        }
    }
}
