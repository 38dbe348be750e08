/*
 * Cart item that names itself and fills its tooltip through DynamicLangHelper, and on use spawns
 * the entity registered for the same type and wood.
 */
package welsalia.common.items;

import java.util.List;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;

import welsalia.common.CartType;
import welsalia.common.entities.AstikorEntities;
import welsalia.util.DynamicLangHelper;

/**
 * The item of one cart type in one wood. Used on a block, it places that cart at the clicked spot.
 */
public class CartItem extends Item
{
    private final CartType type;
    private final RegistryWood wood;

    public CartItem(Properties properties, CartType type, RegistryWood wood)
    {
        super(properties);
        this.type = type;
        this.wood = wood;
    }

    @Override
    public Component getName(ItemStack stack)
    {
        // Built at runtime from wood and type, so the douglas_fir supply cart reads "Douglas Fir
        // Supply Cart", as CartItemTest expects.
        return DynamicLangHelper.getDisplayName(wood, type);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag)
    {
        DynamicLangHelper.addTooltips(type, wood, stack, tooltip);
    }

    @Override
    public InteractionResult useOn(UseOnContext context)
    {
        // The lookup relies on AstikorEntities holding an entry for every type and wood; both maps
        // are built from the same wood list.
        final Entity cart = AstikorEntities.CARTS.get(type).get(wood).get().create(context.getLevel());
        // The cart goes to the exact hit point, not to a block centre.
        cart.setPos(context.getClickLocation());
        context.getLevel().addFreshEntity(cart);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
