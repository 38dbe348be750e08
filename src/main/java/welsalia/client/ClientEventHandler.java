/*
 * Hooks the client into the mod bus. At setup it writes the generated language entries and
 * textures, and it ties the dynamic grid menu type to its screen. When client resources are
 * gathered, it prepares the generated resource pack and offers it as a built-in pack.
 */
package welsalia.client;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import welsalia.client.screen.DynamicGridScreen;
import welsalia.common.container.AstikorContainers;

/**
 * The client start: the grid screen, the generated assets and the resource pack that serves them.
 */
public class ClientEventHandler
{
    public static void init(IEventBus modBus)
    {
        modBus.addListener(ClientEventHandler::onClientSetup);
        modBus.addListener(ClientEventHandler::onRegisterMenuScreens);
        modBus.addListener(ClientEventHandler::onAddPackFinders);
    }

    public static void onClientSetup(FMLClientSetupEvent event)
    {
        AssetGeneratorHandler.generateAllLang();
        AssetGeneratorHandler.generateAllTextures();
    }

    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event)
    {
        event.register(AstikorContainers.DYNAMIC_GRID.get(), DynamicGridScreen::new);
    }

    public static void onAddPackFinders(AddPackFindersEvent event)
    {
        // Pack finders also run for server data; returning here keeps the asset pack out of the
        // data pack list.
        if (event.getPackType() != PackType.CLIENT_RESOURCES)
        {
            return;
        }
        AssetGeneratorHandler.initResourcePack();
        event.addRepositorySource(consumer -> {
            final String name = AssetGeneratorHandler.RESOURCE_PACK_NAME;
            final PackLocationInfo info = new PackLocationInfo(name, Component.literal(name), PackSource.BUILT_IN, Optional.empty());
            // The selection config marks the pack as required and places it at the top, so its
            // generated assets sit above lower packs and it cannot be switched off.
            final Pack pack = Pack.readMetaAndCreate(info, new PathPackResources.PathResourcesSupplier(AssetGeneratorHandler.RESOURCE_PACK_PATH),
                PackType.CLIENT_RESOURCES, new PackSelectionConfig(true, Pack.Position.TOP, false));
            // readMetaAndCreate gives null when the pack metadata cannot be read; the source then
            // adds nothing and resources load without the pack.
            if (pack != null)
            {
                consumer.accept(pack);
            }
        });
    }
}
