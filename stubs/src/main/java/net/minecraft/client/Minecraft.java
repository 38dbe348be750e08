// Stand-in for Minecraft's client: the resource manager and the screen on show.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ResourceManager resourceManager = new ResourceManager();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /** Shows the screen in a window of 427 x 240 GUI pixels. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
