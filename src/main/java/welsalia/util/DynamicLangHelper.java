/*
 * Builds the text a player sees for a wood cart item: a display name made from the wood and cart
 * type names, and two lines of tooltip chosen by cart type.
 */
package welsalia.util;

import java.util.List;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import welsalia.common.CartType;

public class DynamicLangHelper {
    /**
     * The wood name and the cart type name are each passed through AstikorHelpers.toProperCase and
     * joined with a single space as a literal component, so no translation key is involved.
     */
    public static Component getDisplayName(RegistryWood wood, CartType type) {
        String woodName = AstikorHelpers.toProperCase(wood.getSerializedName());
        return Component.literal(woodName + " " + AstikorHelpers.toProperCase(type.getSerializedName()));
    }

    public static void addTooltips(CartType type, RegistryWood wood, ItemStack stack, List<Component> tooltip) {
        // Lines are appended to the caller's list without clearing it, and a CartType constant
        // that has no case here adds nothing.
        switch (type) {
            case SUPPLY_CART:
                // The stack count is read from the type at call time, so this line follows any
                // change to getContainerSize.
                tooltip.add(Component.literal("This cart can hold up to " + type.getContainerSize() + " stacks of items"));
                tooltip.add(Component.literal("It has one seat and can be decorated with a banner"));
                break;
            case HAND_CART:
                tooltip.add(Component.literal("This cart can hold up to " + type.getContainerSize() + " stacks of items"));
                tooltip.add(Component.literal("It can only be pulled by the player"));
                break;
            case ANIMAL_CART:
                tooltip.add(Component.literal("This cart has two seats for animals or players and can be decorated with a banner"));
                tooltip.add(Component.literal("It can also be controlled from the front seat"));
                break;

            case PLOW:
                tooltip.add(Component.literal("This contraption can clear and till the surrounding ground, make dirt paths or strip logs"));
                tooltip.add(Component.literal("It needs the respective tools to work and can be toggled by right-clicking"));
                break;
            case SEED_DRILL:
                tooltip.add(Component.literal("This contraption plants seeds on farmland"));
                tooltip.add(Component.literal("It has room for 9 stacks of seeds"));
                break;
            case REAPER:
                tooltip.add(Component.literal("This contraption can harvest crops"));
                tooltip.add(Component.literal("Only works if the player is sitting on it"));
                break;
        }
    }
}
