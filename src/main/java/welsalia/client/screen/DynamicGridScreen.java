/*
 * Draws a container screen sized from the menu's grid. The constructor derives the image size from
 * grid width and height. renderBg stretches a nine-slice panel over the grid with drawNineSlice,
 * frames the slots of the menu's own container and places a fixed player-inventory picture below.
 * render layers the background, the base screen pass and tooltips.
 */
package welsalia.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import welsalia.common.container.DynamicGridContainer;
import welsalia.util.AstikorHelpers;

public class DynamicGridScreen extends AbstractContainerScreen<DynamicGridContainer>
{
    public static final ResourceLocation BACKGROUND = AstikorHelpers.identifier("textures/gui/inventory_grid.png");

    public static final ResourceLocation SLOT_TEXTURE = AstikorHelpers.identifier("textures/gui/inventory_slot.png");

    public static final ResourceLocation PLAYER_INVENTORY = AstikorHelpers.identifier("textures/gui/player_inventory.png");

    public static final int SLOT_SIZE = 18;
    public static final int MARGIN = 7;
    public static final int PLAYER_SLOTS_WIDTH = 162;
    public static final int PLAYER_TEX_WIDTH = 184;
    public static final int PLAYER_TEX_HEIGHT = 90;
    public static final int BACKGROUND_TEX_SIZE = 64;
    public static final int MIN_GRID_WIDTH_SLOTS = 9;

    public DynamicGridScreen(DynamicGridContainer menu, Inventory playerInv, Component title)
    {
        super(menu, playerInv, title);
        // A 9-wide grid gives 14 + 162 = 176, and a 12-wide one gives 14 + 216 = 230; it is set
        // here because init centres the screen from imageWidth and imageHeight.
        this.imageWidth = 2 * MARGIN + Math.max(menu.getWidth() * SLOT_SIZE, PLAYER_SLOTS_WIDTH);
        // A 3-row grid gives 112 + 54 = 166.
        this.imageHeight = 112 + menu.getHeight() * SLOT_SIZE;
    }

    @Override
    protected void init()
    {
        super.init();
        // Puts the title one pixel inside the 7-pixel margin.
        this.titleLabelX = MARGIN + 1;
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY)
    {
        // Draws only the title, dark grey without shadow; no player-inventory label is drawn.
        graphics.drawString(this.font, title, this.titleLabelX, titleLabelY, 0x404040, false);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
    {
        int corner = MARGIN;
        // 57 is where the 7-pixel right and bottom borders start in the 64-pixel texture, and the
        // tile is the 50-pixel inner part between them.
        int rightU = BACKGROUND_TEX_SIZE - corner;
        int bottomV = BACKGROUND_TEX_SIZE - corner;
        int tileW = BACKGROUND_TEX_SIZE - 2 * corner;
        int tileH = BACKGROUND_TEX_SIZE - 2 * corner;

        int actualWidthSlots = this.menu.getWidth();
        int slotAreaWidth = actualWidthSlots * SLOT_SIZE;
        int displaySlotAreaWidth = Math.max(slotAreaWidth, PLAYER_SLOTS_WIDTH);
        int baseBgWidth = 2 * MARGIN + displaySlotAreaWidth;
        int bgGridW = baseBgWidth + 8;

        // bgGridW is imageWidth + 8 and MARGIN / 6 is 1, so this is leftPos - 4 - 1: the panel
        // overhangs the image by 5 pixels on the left and 3 on the right.
        int bgGridX = (this.imageWidth - bgGridW) / 2 + this.leftPos - MARGIN / 6;

        // 3 rows give 18 + 54 + 5 = 77; with a height of zero or below, the grid part is 0 and the
        // panel is raised from 23 to 43.
        int actualGridH = this.menu.getHeight() > 0 ? this.menu.getHeight() * SLOT_SIZE : 0;
        int bgGridH = SLOT_SIZE + actualGridH + 5;
        if (actualGridH == 0)
        {
            bgGridH = Math.max(bgGridH, SLOT_SIZE * 2 + MARGIN);
        }

        int bgGridY = this.topPos;

        drawNineSlice(graphics, bgGridX, bgGridY, bgGridW, bgGridH,
            corner, rightU, bottomV, tileW, tileH);

        for (Slot slot : this.menu.slots)
        {
            // Only the menu's own container gets slot frames, drawn one pixel up and left so the
            // 16-pixel item sits inside the 18-pixel frame; player slots rely on the picture drawn
            // below.
            if (slot.container == this.menu.getContainer())
            {
                graphics.blit(SLOT_TEXTURE,
                    this.leftPos + slot.x - 1,
                    this.topPos + slot.y - 1,
                    0, 0,
                    SLOT_SIZE, SLOT_SIZE,
                    SLOT_SIZE, SLOT_SIZE);
            }
        }

        int playerStartX = (this.imageWidth - PLAYER_SLOTS_WIDTH) / 2;
        // The picture is 22 pixels wider than the slot rows, so it shifts left 11 to centre them;
        // with a 176 image that is leftPos - 4, and the blit moves it one more (SLOT_SIZE / 18 is
        // 1) to leftPos - 5, the panel's left edge too.
        int playerTexX = this.leftPos + playerStartX - (PLAYER_TEX_WIDTH - PLAYER_SLOTS_WIDTH) / 2;
        // 3 rows give 84, and the picture is drawn 8 higher, at topPos + 76.
        int invY = SLOT_SIZE + this.menu.getHeight() * SLOT_SIZE + 12;

        graphics.blit(PLAYER_INVENTORY, playerTexX - SLOT_SIZE / 18, this.topPos + invY - 8, 0, 0, PLAYER_TEX_WIDTH,
            PLAYER_TEX_HEIGHT, PLAYER_TEX_WIDTH, PLAYER_TEX_HEIGHT);
    }

    /**
     * Corners are copied as they are, while edges and centre repeat 50-pixel tiles with the last
     * one clipped by Math.min: a 184-wide box has a 170 edge filled as 50, 50, 50, 20. If either
     * size is below 2 * corner, the spans go negative and only the corners draw.
     */
    public void drawNineSlice(GuiGraphics graphics, int x, int y, int w, int h, int corner, int rightU, int bottomV, int tileW,
        int tileH)
    {
        int edgeWidth = w - 2 * corner;
        int edgeHeight = h - 2 * corner;

        graphics.blit(BACKGROUND, x, y, 0, 0, corner, corner, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
        graphics.blit(BACKGROUND, x + w - corner, y, rightU, 0, corner, corner, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
        graphics.blit(BACKGROUND, x, y + h - corner, 0, bottomV, corner, corner, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
        graphics.blit(BACKGROUND, x + w - corner, y + h - corner, rightU, bottomV, corner, corner, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);

        for (int tx = 0; tx < edgeWidth; tx += tileW)
        {
            int bw = Math.min(tileW, edgeWidth - tx);
            graphics.blit(BACKGROUND, x + corner + tx, y, corner, 0, bw, corner, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
            graphics.blit(BACKGROUND, x + corner + tx, y + h - corner, corner, bottomV, bw, corner, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
        }

        for (int ty = 0; ty < edgeHeight; ty += tileH)
        {
            int bh = Math.min(tileH, edgeHeight - ty);
            graphics.blit(BACKGROUND, x, y + corner + ty, 0, corner, corner, bh, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
            graphics.blit(BACKGROUND, x + w - corner, y + corner + ty, rightU, corner, corner, bh, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
        }

        for (int ty = 0; ty < edgeHeight; ty += tileH)
        {
            int bh = Math.min(tileH, edgeHeight - ty);
            for (int tx = 0; tx < edgeWidth; tx += tileW)
            {
                int bw = Math.min(tileW, edgeWidth - tx);
                graphics.blit(BACKGROUND, x + corner + tx, y + corner + ty, corner, corner, bw, bh, BACKGROUND_TEX_SIZE, BACKGROUND_TEX_SIZE);
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        // Dimmed background first, tooltips last so they sit above slots and items.
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
