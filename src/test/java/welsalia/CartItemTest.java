/*
 * Tests that cart items take their names and tooltips from wood and type, and that
 * CartType.getItem returns the registered item. It also tests that using a plow item spawns one
 * plow entity at the click point and uses up one item.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.dries007.tfc.common.blocks.wood.Wood;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import welsalia.common.CartType;
import welsalia.common.entities.carts.TFCPlowEntity;

class CartItemTest
{
    @Test
    void cartItemsAreNamedHaveTooltipsAndPlaceTheirCart() throws Exception
    {
        TestGame.start();
        // Item ids take the form welsalia:<type>/<wood>.
        final Item supplyCart = BuiltInRegistries.ITEM.get(ResourceLocation.parse("welsalia:supply_cart/douglas_fir"));
        assertEquals("Douglas Fir Supply Cart", supplyCart.getName(new ItemStack(supplyCart)).getString());
        // Fifty-four stacks follow from the default 9 by 6 supply grid.
        assertEquals(List.of("This cart can hold up to 54 stacks of items", "It has one seat and can be decorated with a banner"), tooltip(supplyCart));
        assertEquals(List.of("This contraption plants seeds on farmland", "It has room for 9 stacks of seeds"), tooltip(CartType.SEED_DRILL.getItem(Wood.OAK)));
        // getItem must hand back the very instance held in the item registry.
        assertSame(BuiltInRegistries.ITEM.get(ResourceLocation.parse("welsalia:supply_cart/oak")), CartType.SUPPLY_CART.getItem(Wood.OAK));

        final Level level = new Level();
        final Item plow = CartType.PLOW.getItem(Wood.OAK);
        // Two items, so shrinking by one leaves one to check.
        final ItemStack stack = new ItemStack(plow, 2);
        plow.useOn(new UseOnContext(level, stack, new Vec3(1, 64, 2)));
        assertEquals(1, stack.getCount());
        // The fresh level holds only the placed cart.
        assertEquals(1, level.getAllEntities().size());
        final Entity cart = level.getAllEntities().get(0);
        assertInstanceOf(TFCPlowEntity.class, cart);
        // The entity's type id repeats the item id, plow/oak.
        assertEquals(ResourceLocation.parse("welsalia:plow/oak"), BuiltInRegistries.ENTITY_TYPE.getKey(cart.getType()));
        assertEquals(new Vec3(1, 64, 2), cart.position());
    }

    private static List<String> tooltip(Item item)
    {
        final List<Component> lines = new ArrayList<>();
        // A null tooltip context is enough because CartItem.appendHoverText never reads it.
        item.appendHoverText(new ItemStack(item), null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
