/*
 * Supply cart variant that just forwards to TFCCartEntity, which builds its inventory from the
 * cart type's container size.
 */
package welsalia.common.entities.carts;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import welsalia.common.CartType;

public class TFCSupplyCartEntity extends TFCCartEntity
{
    public TFCSupplyCartEntity(EntityType<?> type, Level level, CartType cartType, RegistryWood wood)
    {
        super(type, level, cartType, wood);
    }
}
