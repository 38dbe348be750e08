package welsalia.classic;

import net.dries007.tfc.util.registry.RegistryWood;

/**
 * A wood kind in a package whose name begins with "class", packed into a mod jar by HelpersTest.
 */
public enum ClassicWood implements RegistryWood
{
    EBONY;

    @Override
    public String getSerializedName()
    {
        return "ebony";
    }
}
