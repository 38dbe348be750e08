/*
 * Static helpers for a TFC-based mod: they build resource locations and translation keys, inspect
 * item tags, check item size against the config limit, and estimate masses in kilograms. Mass
 * comes from either an axis-aligned box volume times a meat-like density, or TFC size and weight
 * categories looked up in two tables and multiplied by stack count. The static blocks fill both
 * tables when the class loads.
 */
package welsalia.util;

import java.util.EnumMap;

import net.dries007.tfc.common.component.size.ItemSizeManager;
import net.dries007.tfc.common.component.size.Size;
import net.dries007.tfc.common.component.size.Weight;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import welsalia.WelsaLia;
import welsalia.config.WelsaLiaConfig;

public class AstikorHelpers {
    public static final double DENSITY_WOOD = 700;
    public static final double DENSITY_STONE = 2600;
    public static final double DENSITY_IRON = 7870;
    public static final double DENSITY_MEAT = 1050;

    /**
     * Fallback volume when a size has no table entry; it equals the NORMAL volume.
     */
    public static final double FIXED_VOLUME = 0.008;

    public static ResourceLocation identifier(String path)
    { return resourceLocation("welsalia", path); }

    public static ResourceLocation resourceLocation(String path)
    { return ResourceLocation.parse(path); }

    public static ResourceLocation resourceLocation(String modid, String path)
    { return ResourceLocation.fromNamespaceAndPath(modid, path); }

    public static boolean isTagEmpty(TagKey<Item> tag)
    { return BuiltInRegistries.ITEM.getTag(tag).map(list -> list.size() == 0).orElse(true); }

    public static void debugTag(TagKey<Item> tag)
    { BuiltInRegistries.ITEM.getTag(tag).ifPresentOrElse(list -> {
        WelsaLia.LOGGER.info("Tag {} has {} entries:", tag.location(), list.size());
        for (Holder<Item> entry : list) {
            WelsaLia.LOGGER.info(" - {}", entry.value());
        }
    }, () -> WelsaLia.LOGGER.info("Tag {} not found", tag.location())); }

    /**
     * True when the item's TFC size is equal to or smaller than the configured maximum.
     */
    public static boolean isValidSize(ItemStack stack)
    { return ItemSizeManager.get(stack).getSize(stack).isEqualOrSmallerThan(WelsaLiaConfig.COMMON.maxItemSize.get()); }

    /**
     * Product of the two enum positions, so it is zero whenever either argument is its enum's
     * first constant.
     */
    public static float getWeightFactor(Weight weight, Size size)
    { return weight.ordinal() * size.ordinal(); }

    public static double getEstimatedMassKg(AABB box)
    {
        double width = box.getXsize();
        double height = box.getYsize();
        double depth = box.getZsize();
        double volume = width * height * depth;
        // Example: a 0.6 × 1.8 × 0.6 box gives 0.648 m³, and 0.648 × 1050 = 680.4 kg.
        return volume * DENSITY_MEAT;
    }

    // Approximate item volumes (m³) per size
    public static final EnumMap<Size, Double> SIZE_TO_VOLUME = new EnumMap<>(Size.class);

    static {
        SIZE_TO_VOLUME.put(Size.TINY, 0.0001);
        SIZE_TO_VOLUME.put(Size.VERY_SMALL, 0.0005);
        SIZE_TO_VOLUME.put(Size.SMALL, 0.001);
        SIZE_TO_VOLUME.put(Size.NORMAL, 0.008);
        SIZE_TO_VOLUME.put(Size.LARGE, 0.03);
        SIZE_TO_VOLUME.put(Size.VERY_LARGE, 0.1);
        SIZE_TO_VOLUME.put(Size.HUGE, 0.5);
    }

    public static final EnumMap<Weight, Double> WEIGHT_TO_DENSITY = new EnumMap<>(Weight.class);

    static {
        WEIGHT_TO_DENSITY.put(Weight.VERY_LIGHT, 300.0);
        WEIGHT_TO_DENSITY.put(Weight.LIGHT, DENSITY_WOOD);
        WEIGHT_TO_DENSITY.put(Weight.MEDIUM, DENSITY_MEAT);
        WEIGHT_TO_DENSITY.put(Weight.HEAVY, DENSITY_STONE);
        WEIGHT_TO_DENSITY.put(Weight.VERY_HEAVY, DENSITY_IRON);
    }

    public static double getEstimatedMassKg(Size size, Weight weight, int count)
    {
        // Example: NORMAL, HEAVY, count 4 gives 0.008 × 2600 × 4 = 83.2 kg. A null size or weight
        // is treated like a missing entry and falls back to the default.
        double volume = SIZE_TO_VOLUME.getOrDefault(size, FIXED_VOLUME); // fallback
        double density = WEIGHT_TO_DENSITY.getOrDefault(weight, DENSITY_MEAT);
        return volume * density * count;
    }

    /**
     * Only the stack count is read from the stack; the caller supplies size and weight.
     */
    public static double getEstimatedMassKg(ItemStack stack, Size size, Weight weight)
    { return getEstimatedMassKg(size, weight, stack.getCount()); }

    /**
     * Lowercases the input, splits it on underscores and capitalises each piece, so "WROUGHT_IRON"
     * becomes "Wrought Iron". Null or empty input is returned unchanged.
     */
    public static String toProperCase(String input) {
        if (input == null || input.isEmpty()) return input;

        String[] parts = input.toLowerCase().split("_");
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // Consecutive underscores yield empty pieces, which add only their separating space,
            // so "A__B" becomes "A  B". Trailing underscores vanish because split drops trailing
            // empty strings.
            if (!part.isEmpty()) {
                result.append(Character.toUpperCase(part.charAt(0)))
                        .append(part.substring(1));
            }
            if (i < parts.length - 1) {
                result.append(" ");
            }
        }

        return result.toString();
    }

    /**
     * Example: "welsalia:cart/wood" becomes "welsalia.cart.wood".
     */
    public static String toLangKey(ResourceLocation input)
    { return input.getNamespace() + "." + input.getPath().replace('/', '.'); }

    public static String toLangKey(Item item)
    { return toLangKey(BuiltInRegistries.ITEM.getKey(item)); }

    public static String toLangKey(EntityType<?> entityType)
    { return toLangKey(BuiltInRegistries.ENTITY_TYPE.getKey(entityType)); }
}
