/*
 * Hooks the mod into two NeoForge event buses. When any entity joins a level, it is passed to a
 * goal adder that gives pathfinding mobs goals to avoid the supply cart and plow entities. When
 * pack finders are requested, a folder-backed pack is generated and registered as a built-in pack.
 * init must be called with the mod's setup bus for the pack listener to be registered.
 */
package welsalia;

import com.jusipat.astikorcartsredux.entity.ai.goal.AvoidCartGoal;
import com.jusipat.astikorcartsredux.util.GoalAdder;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.PathfinderMob;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import welsalia.common.DatapackGeneratorHandler;
import welsalia.common.entities.carts.TFCPlowEntity;
import welsalia.common.entities.carts.TFCSupplyCartEntity;

public class EventHandler
{
    public static void init(IEventBus setupBus)
    {
        // Entity join events fire on the NeoForge game bus, so that listener goes there; pack
        // finders are asked for on the setup bus that is passed in.
        NeoForge.EVENT_BUS.addListener(EventHandler::onEntityJoinWorld);
        setupBus.addListener(EventHandler::onAddPackFinders);

    }

    /**
     * Built once at class load and shared by every join event; each entry adds an AvoidCartGoal at
     * priority 3 for one cart entity class, and the adder is declared for PathfinderMob.
     */
    public static final GoalAdder<PathfinderMob> PATHFINDER_GOAL_ADDER = GoalAdder.mobGoal(PathfinderMob.class)
            .add(3, mob -> new AvoidCartGoal(mob, TFCSupplyCartEntity.class, 3.0F, 0.5D))
            .add(3, mob -> new AvoidCartGoal(mob, TFCPlowEntity.class, 3.0F, 0.5D))
            .build();


    public static void onEntityJoinWorld(EntityJoinLevelEvent event)
    {
        // Every joining entity is handed over as is; deciding which entities get the goals is left
        // to the goal adder.
        PATHFINDER_GOAL_ADDER.onEntityJoinWorld(event.getEntity());

    }

    public static void onAddPackFinders(AddPackFindersEvent event)
    {
        // Generation runs before the repository source is added, so whatever it writes to
        // DATA_PACK_PATH is in place before the pack's metadata is read below.
        DatapackGeneratorHandler.initDatapack();
        event.addRepositorySource(consumer -> {
            final boolean isRequired = true;
            final Pack.Position defaultPosition = Pack.Position.TOP;

            final PackLocationInfo infoClient = new PackLocationInfo("TFC Astikor Carts Data", Component.literal("TFC Astikor Carts Data"), PackSource.BUILT_IN, Optional.empty());
            final Pack.ResourcesSupplier dataPackResourcesClient = new Pack.ResourcesSupplier() {

                // Both openers return the same folder-backed resources, so the metadata passed to
                // openFull does not change what is served.
                @Override
                public PackResources openPrimary(PackLocationInfo infoLoc) {
                    // Serve the pack from the generated folder
                    return new PathPackResources(infoLoc, DatapackGeneratorHandler.DATA_PACK_PATH);
                }

                @Override
                public PackResources openFull(PackLocationInfo infoLoc, Pack.Metadata metadata) {
                    // Serve the pack from the generated folder
                    return new PathPackResources(infoLoc, DatapackGeneratorHandler.DATA_PACK_PATH);
                }
            };
            // The pack is marked required and placed at the top of the pack order; the third flag
            // is false.
            final PackSelectionConfig selectionConfig = new PackSelectionConfig(isRequired, defaultPosition, false);
            // Create a new data pack
            final Pack dataPackClient = Pack.readMetaAndCreate(infoClient, dataPackResourcesClient, PackType.CLIENT_RESOURCES, selectionConfig);
            // readMetaAndCreate yields null when the pack metadata can't be read; then nothing is
            // registered and nothing is logged.
            if (dataPackClient != null) {
                // Add it to the client resources repository
                consumer.accept(dataPackClient);
                // Log a message to say the pack was registered
                WelsaLia.LOGGER.info("Registered built-in generated data pack");
            }
        });
    }


}
