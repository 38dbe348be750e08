package welsalia.common.entities.carts;

import com.jusipat.astikorcartsredux.entity.AbstractCartEntity;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import welsalia.common.CartType;
import welsalia.common.container.DynamicGridContainer;
import welsalia.util.DynamicLangHelper;

/**
 * A cart of one type and wood. A type with a storage grid gets an inventory of that size, and
 * using the cart opens it; a type with a 0x0 grid has none and opens nothing.
 */
public abstract class TFCCartEntity extends AbstractCartEntity
{
    protected final CartType cartType;
    protected final RegistryWood wood;
    protected final SimpleContainer inventory;

    protected TFCCartEntity(EntityType<?> type, Level level, CartType cartType, RegistryWood wood)
    {
        super(type, level);
        this.cartType = cartType;
        this.wood = wood;
        this.inventory = cartType.getContainerSize() > 0 ? new SimpleContainer(cartType.getContainerSize()) : null;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand)
    {
        if (inventory == null)
        {
            return super.interact(player, hand);
        }
        final int width = cartType.getContainerWidth();
        final int height = cartType.getContainerHeight();
        player.openMenu(new SimpleMenuProvider((id, playerInventory, p) -> new DynamicGridContainer(id, playerInventory, inventory, width, height),
            DynamicLangHelper.getDisplayName(wood, cartType)), extraData -> extraData.writeVarInt(width).writeVarInt(height));
        return InteractionResult.SUCCESS;
    }
}
