// Stand-in for Minecraft's Screen: a title and the window size it was opened in.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.font = new Font();
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Draws nothing here, whereas Minecraft's Screen.render draws the background and the screen's
     * widgets.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
