/*
 * Defines the common config: grid widths and heights for the hand and supply carts, and a Size
 * setting that defaults to VERY_LARGE.
 */
package welsalia.config;

import net.dries007.tfc.common.component.size.Size;
import net.neoforged.neoforge.common.ModConfigSpec;

public class WelsaLiaConfig
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Static fields initialise in order, so Common must define every value on BUILDER before
     * COMMON_SPEC calls build.
     */
    public static final Common COMMON = new Common(BUILDER);
    public static final ModConfigSpec COMMON_SPEC = BUILDER.build();

    public static class Common
    {
        public final ModConfigSpec.IntValue handCartInventoryWidth;
        public final ModConfigSpec.IntValue handCartInventoryHeight;
        public final ModConfigSpec.IntValue supplyCartInventoryWidth;
        public final ModConfigSpec.IntValue supplyCartInventoryHeight;
        public final ModConfigSpec.EnumValue<Size> maxItemSize;

        Common(ModConfigSpec.Builder builder)
        {
            // Widths and heights are limited to 1 through 16; the supply default of 9 by 6 gives
            // the 54 slots the tests expect.
            handCartInventoryWidth = builder.defineInRange("handCartInventoryWidth", 9, 1, 16);
            handCartInventoryHeight = builder.defineInRange("handCartInventoryHeight", 3, 1, 16);
            supplyCartInventoryWidth = builder.defineInRange("supplyCartInventoryWidth", 9, 1, 16);
            supplyCartInventoryHeight = builder.defineInRange("supplyCartInventoryHeight", 6, 1, 16);
            maxItemSize = builder.defineEnum("maxItemSize", Size.VERY_LARGE);
        }
    }
}
