/*
 * Lays out one cart's storage as a menu. The server passes the cart's own inventory, while the
 * client rebuilds the same shape from the width and height sent with the open request, backed by
 * an empty container of width times height slots. Cart slots are added first in row-major order,
 * then the 27 main inventory slots, then the nine hotbar slots, so menu slot numbers agree on both
 * sides.
 */
package welsalia.common.container;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import welsalia.client.screen.DynamicGridScreen;
import welsalia.util.AstikorHelpers;

/**
 * A width x height grid of cart slots centred under the 18-px title row, with the player's
 * inventory and hotbar below it where DynamicGridScreen draws them.
 */
public class DynamicGridContainer extends AbstractContainerMenu
{
    private final Container container;
    private final int width;
    private final int height;

    public DynamicGridContainer(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData)
    {
        // Arguments are evaluated left to right, so the first varint read becomes the width,
        // matching the cart writing width before height.
        this(containerId, playerInventory, extraData.readVarInt(), extraData.readVarInt());
    }

    private DynamicGridContainer(int containerId, Inventory playerInventory, int width, int height)
    {
        this(containerId, playerInventory, new SimpleContainer(width * height), width, height);
    }

    public DynamicGridContainer(int containerId, Inventory playerInventory, Container container, int width, int height)
    {
        super(AstikorContainers.DYNAMIC_GRID.get(), containerId);
        this.container = container;
        this.width = width;
        this.height = height;

        final int size = DynamicGridScreen.SLOT_SIZE;
        // The panel is as wide as the wider of the grid and the player rows, plus a margin on each
        // side; gridX then centres the grid in it, one pixel to the right, with integer division
        // rounding an odd leftover down.
        final int imageWidth = 2 * DynamicGridScreen.MARGIN + Math.max(width * size, DynamicGridScreen.PLAYER_SLOTS_WIDTH);
        final int gridX = (imageWidth - width * size) / 2 + 1;
        for (int row = 0; row < height; row++)
        {
            for (int col = 0; col < width; col++)
            {
                addSlot(new Slot(container, col + row * width, gridX + col * size, size + row * size)
                {
                    @Override
                    public boolean mayPlace(ItemStack stack)
                    {
                        return AstikorHelpers.isValidSize(stack);
                    }
                });
            }
        }

        // Same rows as the screen's invY: below the title row and the grid, 58 px down to the hotbar.
        final int playerX = (imageWidth - DynamicGridScreen.PLAYER_SLOTS_WIDTH) / 2 + 1;
        // For a six-row grid the player rows start 12 px below seven slot heights: the title row
        // plus the six grid rows.
        final int playerY = size + height * size + 12;
        for (int row = 0; row < 3; row++)
        {
            for (int col = 0; col < 9; col++)
            {
                addSlot(new Slot(playerInventory, 9 + col + row * 9, playerX + col * size, playerY + row * size));
            }
        }
        for (int col = 0; col < 9; col++)
        {
            addSlot(new Slot(playerInventory, col, playerX + col * size, playerY + 58));
        }
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public Container getContainer()
    {
        return container;
    }
}
