/*
 * Tests that the generated data pack is written with its metadata, tags, loot tables and recipes,
 * and offered as a required pack at the top. It also tests that a pack.mcmeta which fails to parse
 * keeps the pack out.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import org.junit.jupiter.api.Test;

import welsalia.common.DatapackGeneratorHandler;

class DataPackTest
{
    private static final Path DATA = DatapackGeneratorHandler.DATA_PACK_PATH.resolve("data/welsalia");

    @Test
    void dataPackIsWrittenAndServedAsRequiredAtTheTop() throws Exception
    {
        TestGame.start();
        // A plain string search, so the check depends on the generator's exact spacing around the
        // colon.
        assertTrue(Files.readString(DatapackGeneratorHandler.DATA_PACK_PATH.resolve("pack.mcmeta")).contains("\"pack_format\": 48"));
        assertEquals(3, json("tags/items/cart_wheel.json").getAsJsonArray("values").size());
        assertEquals("welsalia:plow/birch", json("tags/items/plow.json").getAsJsonArray("values").get(1).getAsString());
        assertEquals(18, countFiles("loot_tables/entities"));
        final String loot = json("loot_tables/entities/reaper/oak.json").toString();
        // The reaper's loot table names its own wood's wheel and sticks.
        assertTrue(loot.contains("\"name\":\"welsalia:wheel/oak\"") && loot.contains("\"name\":\"minecraft:stick\""));
        assertEquals(21, countFiles("recipes"));
        assertTrue(Files.exists(DATA.resolve("recipes/wheel/douglas_fir.json")));
        // In the recipe pattern, key p maps to the same wood's TFC planks and w maps to the same
        // wood's wheel.
        final JsonObject key = json("recipes/supply_cart/douglas_fir.json").getAsJsonObject("key");
        assertEquals("tfc:wood/planks/douglas_fir", key.getAsJsonObject("p").get("item").getAsString());
        assertEquals("welsalia:wheel/douglas_fir", key.getAsJsonObject("w").get("item").getAsString());

        final Pack top = Main.dataPacks.get(0);
        assertEquals("TFC Astikor Carts Data", top.getId());
        assertTrue(top.isRequired());
    }

    @Test
    void unreadablePackMetaLeavesThePackOut() throws Exception
    {
        TestGame.start();
        final Path meta = DatapackGeneratorHandler.DATA_PACK_PATH.resolve("pack.mcmeta");
        final String valid = Files.readString(meta);
        // The finally block puts the valid metadata back so later tests still find a readable
        // pack.
        Files.writeString(meta, "{ not json");
        try
        {
            final List<Pack> packs = new ArrayList<>();
            // The handler is called directly with a server-data event whose source loads packs
            // into a local list; the list stays empty because the pack cannot be created.
            EventHandler.onAddPackFinders(new AddPackFindersEvent(PackType.SERVER_DATA, source -> source.loadPacks(packs::add)));
            assertTrue(packs.isEmpty());
        }
        finally
        {
            Files.writeString(meta, valid);
        }
    }

    private static JsonObject json(String path) throws Exception
    {
        return JsonParser.parseString(Files.readString(DATA.resolve(path))).getAsJsonObject();
    }

    private static long countFiles(String path) throws Exception
    {
        // Files.walk holds directory handles open, hence the try-with-resources.
        try (Stream<Path> files = Files.walk(DATA.resolve(path)))
        {
            return files.filter(Files::isRegularFile).count();
        }
    }
}
