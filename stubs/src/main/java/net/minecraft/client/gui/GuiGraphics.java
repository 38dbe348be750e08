// Stand-in for Minecraft's GuiGraphics: draws nothing and keeps a list of the calls it got.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<List<Object>> calls = new ArrayList<>();

    public void blit(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        calls.add(List.of("blit", atlas, x, y, u, v, width, height));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        calls.add(List.of("drawString", text.getString(), x, y));
        return x;
    }
}
