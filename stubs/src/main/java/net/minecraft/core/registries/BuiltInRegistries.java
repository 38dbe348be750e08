// Stand-in for Minecraft's BuiltInRegistries: the registries the mods write to.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null here; Minecraft's BLOCK and ITEM give air.
     */
    public static final Registry<Block> BLOCK = new Registry<>("minecraft:block");
    public static final Registry<Item> ITEM = new Registry<>("minecraft:item");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("minecraft:entity_type");
    public static final Registry<MenuType<?>> MENU = new Registry<>("minecraft:menu");
}
