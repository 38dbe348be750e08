/*
 * Tests the wood and helper utilities: wood lookups by name, discovery of wood enums from a mod
 * jar, picking a wood's block by tag and word filter, mass and weight estimates, name and lang-key
 * formatting, and item tag checks with debug output.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.common.blocks.wood.Wood;
import net.dries007.tfc.common.component.size.Size;
import net.dries007.tfc.common.component.size.Weight;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;

import welsalia.classic.ClassicWood;
import welsalia.common.CartType;
import welsalia.common.entities.AstikorEntities;
import welsalia.util.AstikorHelpers;
import welsalia.util.WoodRegistryHelper;

class HelpersTest
{
    @Test
    void woodLookups() throws Exception
    {
        TestGame.start();
        // Matching ignores case, so Oak finds oak; an unknown name gives false here and null from
        // getWoodValue.
        assertTrue(WoodRegistryHelper.matchesAnyWood("Oak"));
        assertFalse(WoodRegistryHelper.matchesAnyWood("ebony"));
        assertSame(Wood.DOUGLAS_FIR, WoodRegistryHelper.getWoodValue("douglas_fir"));
        assertNull(WoodRegistryHelper.getWoodValue("ebony"));
        // The map groups each wood enum class with its values in declaration order, and callers
        // get a view that refuses changes.
        assertEquals(List.of(Wood.values()), WoodRegistryHelper.getWoodEnumMap().get(Wood.class));
        assertThrows(UnsupportedOperationException.class, () -> WoodRegistryHelper.getWoodEnumMap().clear());
    }

    @Test
    void discoveryFindsWoodEnumsInAPackageNamedClassic() throws Exception
    {
        TestGame.start();
        final Path jar = Path.of("target/classic.jar");
        // The jar holds only ClassicWood's class file, stored under welsalia/classic so discovery
        // finds it by package.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); InputStream in = ClassicWood.class.getResourceAsStream("ClassicWood.class"))
        {
            out.putNextEntry(new JarEntry("welsalia/classic/ClassicWood.class"));
            in.transferTo(out);
        }
        final ModList.ModFile mod = new ModList.ModFile("classic", jar);
        ModList.get().getMods().add(mod);
        try
        {
            WoodRegistryHelper.discoverRegistryWoodEnums();
            assertEquals(List.of(ClassicWood.EBONY), WoodRegistryHelper.WOOD_TYPES.get(ClassicWood.class));
        }
        finally
        {
            // Both the mod file and the found enum are removed again so other tests see the usual
            // woods.
            ModList.get().getMods().remove(mod);
            WoodRegistryHelper.WOOD_TYPES.remove(ClassicWood.class);
        }
    }

    @Test
    void getWoodBlockSkipsVanillaPrefersShortestHonoursFilterAndFallsBackToOakLog() throws Exception
    {
        TestGame.start();
        final Block oakLog = TFCBlocks.WOODS.get(Wood.OAK).get(Wood.BlockType.LOG).get();
        final Block oakPlanks = TFCBlocks.WOODS.get(Wood.OAK).get(Wood.BlockType.PLANKS).get();
        // A vanilla-namespace block named oak exists only so the lookup has a vanilla match to
        // skip.
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("oak"), new Block());
        assertSame(oakPlanks, WoodRegistryHelper.getWoodBlock(Wood.OAK, BlockTags.PLANKS, "planks", true));
        // The two-argument form returns the oak log here, while the planks word filter on the line
        // above picks the planks.
        assertSame(oakLog, WoodRegistryHelper.getWoodBlock(Wood.OAK, BlockTags.PLANKS));
        assertSame(oakPlanks, WoodRegistryHelper.getWoodBlock(Wood.OAK, BlockTags.PLANKS, "log", false));
        // Birch has no block here that is in the slab tag and passes the slab filter, so the
        // result falls back to the oak log.
        assertSame(oakLog, WoodRegistryHelper.getWoodBlock(Wood.BIRCH, BlockTags.WOODEN_SLABS, "slab", true));
        // An underscore counts as a word break, so oak is found at the end of dark_oak; in
        // oaken_log it runs into "en" and fails.
        assertTrue(WoodRegistryHelper.containsWholeWord("wood/planks/dark_oak", "oak"));
        assertFalse(WoodRegistryHelper.containsWholeWord("oaken_log", "oak"));
        assertEquals(ResourceLocation.parse("tfc:block/wood/planks/oak"), WoodRegistryHelper.getBlockResource(oakPlanks));
    }

    @Test
    void massWeightAndNameRules() throws Exception
    {
        TestGame.start();
        final Item wheel = BuiltInRegistries.ITEM.get(AstikorHelpers.identifier("wheel/oak"));
        // The 0.6 by 1.8 by 0.6 box is 0.648 cubic metres, and 680.4 kg over that volume is 1050
        // kg per cubic metre.
        assertEquals(680.4, AstikorHelpers.getEstimatedMassKg(new AABB(0, 0, 0, 0.6, 1.8, 0.6)), 1e-9);
        // Ten normal, medium items come to 84 kg, 8.4 kg each, and the stack form gives the same
        // for a stack of ten.
        assertEquals(84, AstikorHelpers.getEstimatedMassKg(Size.NORMAL, Weight.MEDIUM, 10), 1e-9);
        assertEquals(84, AstikorHelpers.getEstimatedMassKg(new ItemStack(wheel, 10), Size.NORMAL, Weight.MEDIUM), 1e-9);
        assertEquals(6f, AstikorHelpers.getWeightFactor(Weight.MEDIUM, Size.NORMAL));
        // Very light weight yields a factor of zero even at huge size.
        assertEquals(0f, AstikorHelpers.getWeightFactor(Weight.VERY_LIGHT, Size.HUGE));
        assertEquals("Douglas Fir", AstikorHelpers.toProperCase("douglas_fir"));
        // Each underscore becomes a space, so a doubled one leaves two spaces.
        assertEquals("A  B", AstikorHelpers.toProperCase("a__b"));
        // Lang keys are the namespace, then the path with slashes turned into dots, all joined by
        // dots.
        assertEquals("tfc.wood.log", AstikorHelpers.toLangKey(ResourceLocation.parse("tfc:wood/log")));
        assertEquals("welsalia.wheel.oak", AstikorHelpers.toLangKey(wheel));
        assertEquals("welsalia.plow.oak", AstikorHelpers.toLangKey(AstikorEntities.CARTS.get(CartType.PLOW).get(Wood.OAK).get()));
    }

    @Test
    void itemTagsAreEmptyUntilBoundWithEntriesAndDebugTagLogsEach() throws Exception
    {
        TestGame.start();
        final TagKey<Item> empty = new TagKey<>(AstikorHelpers.identifier("empty"));
        final TagKey<Item> plows = new TagKey<>(AstikorHelpers.identifier("plows"));
        // A tag never bound counts as empty, as does one bound to no items.
        assertTrue(AstikorHelpers.isTagEmpty(new TagKey<>(AstikorHelpers.identifier("unknown"))));
        BuiltInRegistries.ITEM.bindTag(empty, List.of());
        assertTrue(AstikorHelpers.isTagEmpty(empty));
        BuiltInRegistries.ITEM.bindTag(plows, List.of(CartType.PLOW.getItem(Wood.OAK), CartType.PLOW.getItem(Wood.BIRCH)));
        assertFalse(AstikorHelpers.isTagEmpty(plows));

        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        // debugTag's output reaches standard error, which is captured into a buffer and restored
        // in the finally block.
        System.setErr(new PrintStream(log, true));
        try
        {
            AstikorHelpers.debugTag(plows);
        }
        finally
        {
            System.setErr(err);
        }
        // The output gives the entry count and one dash line per item id.
        assertTrue(log.toString().contains("has 2 entries"));
        assertTrue(log.toString().contains(" - welsalia:plow/oak") && log.toString().contains(" - welsalia:plow/birch"));
    }
}
