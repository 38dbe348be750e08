/*
 * Builds the mod at load: it registers the common config spec, discovers the wood enums, hands the
 * item, entity-type and menu deferred registers to the mod bus, and attaches the shared event
 * listeners, adding the client listeners only on a physical client.
 */
package welsalia;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import welsalia.client.ClientEventHandler;
import welsalia.common.container.AstikorContainers;
import welsalia.common.entities.AstikorEntities;
import welsalia.common.items.AstikorItems;
import welsalia.config.WelsaLiaConfig;
import welsalia.util.WoodRegistryHelper;

/**
 * The mod class. The woods are discovered before the item and entity maps are built, because
 * both are filled from WoodRegistryHelper.getAllWoodValues().
 */
@Mod(WelsaLia.MOD_ID)
public class WelsaLia
{
    public static final String MOD_ID = "welsalia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public WelsaLia(IEventBus modBus, ModContainer container)
    {
        container.registerConfig(ModConfig.Type.COMMON, WelsaLiaConfig.COMMON_SPEC);
        WoodRegistryHelper.discoverRegistryWoodEnums();
        // Reading ITEMS first loads AstikorItems, whose static block walks the wood list right
        // then, so the discovery call must stay above this line.
        AstikorItems.ITEMS.register(modBus);
        AstikorEntities.ENTITY_TYPES.register(modBus);
        AstikorContainers.MENU_TYPES.register(modBus);
        EventHandler.init(modBus);
        if (FMLEnvironment.dist.isClient())
        {
            ClientEventHandler.init(modBus);
        }
    }
}
