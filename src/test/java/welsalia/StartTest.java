/*
 * Checks what one boot of the game leaves registered for this mod. The TFC woods must be among the
 * wood values, and wheel and supply cart items and plow entity types must exist under
 * welsalia:<kind>/<wood>. The mod's container must hold a common config, and the hand cart and
 * supply cart must have 27 and 54 slots.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dries007.tfc.common.blocks.wood.Wood;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

import welsalia.common.CartType;
import welsalia.util.WoodRegistryHelper;

class StartTest
{
    @Test
    void startRegistersWoodsItemsEntityTypesAndConfig() throws Exception
    {
        TestGame.start();
        // The check uses containsAll rather than equals, so wood kinds beyond these three may also
        // be present.
        assertTrue(WoodRegistryHelper.getAllWoodValues().containsAll(List.of(Wood.OAK, Wood.BIRCH, Wood.DOUGLAS_FIR)));
        assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse("welsalia:wheel/oak")));
        assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse("welsalia:supply_cart/douglas_fir")));
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("welsalia:plow/birch")));
        assertTrue(Main.MODS.stream().anyMatch(mod -> mod.getModId().equals("welsalia") && mod.configs.containsKey(ModConfig.Type.COMMON)));
        assertEquals(27, CartType.HAND_CART.getContainerSize());
        assertEquals(54, CartType.SUPPLY_CART.getContainerSize());
    }
}
