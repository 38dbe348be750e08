/*
 * Tests that using a cart opens its grid screen with the expected size, slots and drawing, and
 * that carts without storage open nothing. It also tests that wide grids widen the screen while
 * cart slots refuse oversized items.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dries007.tfc.common.blocks.wood.Wood;
import net.dries007.tfc.common.component.size.IItemSize;
import net.dries007.tfc.common.component.size.Size;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import welsalia.client.screen.DynamicGridScreen;
import welsalia.common.CartType;
import welsalia.common.container.DynamicGridContainer;
import welsalia.common.entities.AstikorEntities;

class CartInventoryTest
{
    @Test
    void storageCartsOpenTheirGridScreenOthersNothing() throws Exception
    {
        TestGame.start();
        final DynamicGridScreen screen = use(CartType.SUPPLY_CART);
        final DynamicGridContainer menu = screen.getMenu();
        assertEquals("Oak Supply Cart", screen.getTitle().getString());
        assertEquals(9, menu.getWidth());
        assertEquals(6, menu.getHeight());
        assertEquals(176, screen.getXSize());
        assertEquals(220, screen.getYSize());
        // Cart slots are told apart by their backing container: 9 times 6 gives 54, and the player
        // side is 27 main slots plus 9 hotbar slots, 36.
        assertEquals(54, menu.slots.stream().filter(slot -> slot.container == menu.getContainer()).count());
        assertEquals(36, menu.slots.stream().filter(slot -> slot.container instanceof Inventory).count());

        final GuiGraphics graphics = new GuiGraphics();
        // GuiGraphics records each call, so the asserts count blits per texture: one slot texture
        // per cart slot, and the whole player inventory in a single blit.
        screen.render(graphics, 0, 0, 0);
        assertEquals(54, blits(graphics, DynamicGridScreen.SLOT_TEXTURE));
        assertTrue(blits(graphics, DynamicGridScreen.BACKGROUND) >= 9);
        assertEquals(1, blits(graphics, DynamicGridScreen.PLAYER_INVENTORY));
        assertTrue(graphics.calls.stream().anyMatch(call -> call.get(0).equals("drawString") && call.get(1).equals("Oak Supply Cart")));

        final DynamicGridScreen handCart = use(CartType.HAND_CART);
        assertEquals(3, handCart.getMenu().getHeight());
        // Three rows instead of six take the height from 220 down to 166, so each slot row adds 54
        // / 3 = 18 px.
        assertEquals(166, handCart.getYSize());
        assertEquals(1, use(CartType.SEED_DRILL).getMenu().getHeight());
        // A plow's type has no inventory, so interact opens nothing and the screen cleared in use
        // stays null.
        assertNull(use(CartType.PLOW));
    }

    @Test
    void wideGridsWidenTheScreenAndSlotsRefuseOversizedItems() throws Exception
    {
        TestGame.start();
        final Inventory inventory = new Player(new Level()).getInventory();
        final DynamicGridContainer menu = new DynamicGridContainer(1, inventory, new SimpleContainer(24), 12, 2);
        // Twelve columns are wider than the player rows, so the panel grows past the 176 px of a
        // nine-column grid.
        assertEquals(230, new DynamicGridScreen(menu, inventory, Component.literal("Wide")).getXSize());

        class HugeItem extends Item implements IItemSize
        {
            HugeItem()
            {
                super(new Item.Properties());
            }

            @Override
            public Size getSize(ItemStack stack)
            {
                return Size.HUGE;
            }
        }
        // Cart slots are added before player slots, so index 0 is a cart slot with the size check.
        final Slot slot = menu.slots.get(0);
        // HUGE is above the VERY_LARGE default, so that item is refused, while a plain item is let
        // in.
        assertFalse(slot.mayPlace(new ItemStack(new HugeItem())));
        assertTrue(slot.mayPlace(new ItemStack(new Item(new Item.Properties()))));
    }

    private static DynamicGridScreen use(CartType type)
    {
        // Clearing first means a cart that opens no menu yields null instead of the screen left by
        // the previous call.
        Minecraft.getInstance().setScreen(null);
        final Level level = new Level();
        AstikorEntities.CARTS.get(type).get(Wood.OAK).get().create(level).interact(new Player(level), InteractionHand.MAIN_HAND);
        return (DynamicGridScreen) Minecraft.getInstance().screen;
    }

    private static long blits(GuiGraphics graphics, ResourceLocation texture)
    {
        return graphics.calls.stream().filter(call -> call.get(0).equals("blit") && call.get(1).equals(texture)).count();
    }
}
