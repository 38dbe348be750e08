/*
 * Enumerates the cart kinds, each with a hitbox size, an overlay flag, a storage grid size and an
 * entity factory. build turns a kind into an entity-type builder that passes the kind and wood to
 * the factory on each spawn. getItem finds the matching cart item for a wood. Grid sizes sit
 * behind suppliers, so every kind answers the same way whether its size is fixed or comes from
 * config.
 */
package welsalia.common;

import java.util.Locale;
import java.util.function.Supplier;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import welsalia.common.entities.carts.TFCAnimalCartEntity;
import welsalia.common.entities.carts.TFCHandCartEntity;
import welsalia.common.entities.carts.TFCPlowEntity;
import welsalia.common.entities.carts.TFCReaperEntity;
import welsalia.common.entities.carts.TFCSeedDrillEntity;
import welsalia.common.entities.carts.TFCSupplyCartEntity;
import welsalia.common.items.AstikorItems;
import welsalia.config.WelsaLiaConfig;

public enum CartType
{
    ANIMAL_CART("animal_cart", true, 1.3f, 1.4f, TFCAnimalCartEntity::new),
    /**
     * The config values are read once, when this enum is initialized, and captured as plain ints,
     * so later config changes do not reach these sizes.
     */
    HAND_CART("hand_cart", true, 1.3f, 1.1f, WelsaLiaConfig.COMMON.handCartInventoryWidth.get(), WelsaLiaConfig.COMMON.handCartInventoryHeight.get(), TFCHandCartEntity::new),
    PLOW("plow", true, 1.3f, 1.4f, TFCPlowEntity::new),
    REAPER("reaper", true, 1.3f, 1.4f, TFCReaperEntity::new),
    SEED_DRILL("seed_drill", true, 1.3f, 1.4f, 9, 1, TFCSeedDrillEntity::new),
    SUPPLY_CART("supply_cart", true, 1.5f, 1.4f, WelsaLiaConfig.COMMON.supplyCartInventoryWidth.get(), WelsaLiaConfig.COMMON.supplyCartInventoryHeight.get(), TFCSupplyCartEntity::new);

    public final String serializedName;
    public final boolean overlay;
    public final float width, height;

    private final Supplier<Integer> containerWidth;
    private final Supplier<Integer> containerHeight;
    public final CartEntityFactory<?> factory;

    CartType(String id, boolean overlay, float width, float height, CartEntityFactory<?> factory)
    {
        // Kinds without storage report a 0 × 0 grid, so getContainerSize is 0.
        this(id, overlay, width, height, () -> 0, () -> 0, factory);
    }

    CartType(String id, boolean overlay, float width, float height, int containerWidth, int containerHeight, CartEntityFactory<?> factory)
    {
        this(id, overlay, width, height, () -> containerWidth, () -> containerHeight, factory);
    }

    CartType(String id, boolean overlay, float width, float height, Supplier<Integer> containerWidth, Supplier<Integer> containerHeight, CartEntityFactory<?> factory)
    {
        // The serialized name is the lower-case constant name, e.g. SEED_DRILL gives "seed_drill";
        // the datapack generator uses it for file and tag names.
        this.serializedName = name().toLowerCase(Locale.ROOT);
        this.overlay = overlay;
        this.width = width;
        this.height = height;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.factory = factory;
    }

    public String getSerializedName()
    {
        return serializedName;
    }

    public boolean hasOverlay()
    {
        return overlay;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    public int getContainerWidth()
    {
        return containerWidth.get();
    }

    public int getContainerHeight()
    {
        return containerHeight.get();
    }

    public int getContainerSize()
    {
        // SEED_DRILL gives 9 × 1 = 9.
        return containerWidth.get() * containerHeight.get();
    }

    public Item getItem(RegistryWood wood)
    {
        // Looks up this kind's cart items, then the entry for the wood, then resolves it;
        // AstikorItems needs an entry for every kind and wood.
        return AstikorItems.CART_ITEMS.get(this).get(wood).get();
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityType.Builder<E> build(RegistryWood wood)
    {
        final int trackingRange = 10;
        // The cast is unchecked, so the caller's E must be the entity class this kind's factory
        // builds. Each spawn calls the factory with the entity type, level, this kind and the
        // wood, and the hitbox comes from width and height.
        return EntityType.Builder.<E>of((type, level) -> ((CartEntityFactory<E>) factory).create(type, level, this, wood), MobCategory.MISC).sized(width, height).clientTrackingRange(trackingRange);
    }

    @FunctionalInterface
    public interface CartEntityFactory<E extends Entity>
    {
        E create(EntityType<E> type, Level level, CartType cartType, RegistryWood wood);
    }
}
