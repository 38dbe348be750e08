// Stand-in for Minecraft's UseOnContext: an item stack used on a spot of a level.
package net.minecraft.world.item.context;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    private final ItemStack itemStack;
    private final Vec3 clickLocation;

    /**
     * Has no player, hand or clicked face, unlike Minecraft's UseOnContext.
     */
    public UseOnContext(Level level, ItemStack itemStack, Vec3 clickLocation) {
        this.level = level;
        this.itemStack = itemStack;
        this.clickLocation = clickLocation;
    }

    public Level getLevel() {
        return level;
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public Vec3 getClickLocation() {
        return clickLocation;
    }
}
