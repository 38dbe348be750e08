/*
 * Writes a datapack of JSON files under the config folder. initDatapack makes the folders and
 * pack.mcmeta, then writes item tags, entity loot tables and shaped recipes for every cart kind
 * crossed with every wood from WoodRegistryHelper. Each builder assembles a Gson tree and hands it
 * to a writer that creates the parent folders and writes the file. An I/O failure is logged and
 * the rest of the run goes on.
 */
package welsalia.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.neoforged.fml.loading.FMLPaths;

import welsalia.WelsaLia;
import welsalia.common.items.AstikorItems;

import welsalia.util.WoodRegistryHelper;

public class DatapackGeneratorHandler
{
    public static final String DATA_PACK_NAME = "TFC Astikor Carts Data";
    /**
     * Resolves to welsalia/TFC Astikor Carts Data inside the config folder; every writer builds
     * its target under data/welsalia in this folder.
     */
    public static final Path DATA_PACK_PATH = FMLPaths.CONFIGDIR.get().resolve("welsalia").resolve(DATA_PACK_NAME);

    public static void initDatapack()
    {
        try
        {
            final Path dataPath = DATA_PACK_PATH.resolve("data").resolve("welsalia");
            Files.createDirectories(dataPath.resolve("recipes"));
            Files.createDirectories(dataPath.resolve("tags/items"));
            Files.createDirectories(dataPath.resolve("loot_tables"));
            final Path packMeta = DATA_PACK_PATH.resolve("pack.mcmeta");
            // An existing pack.mcmeta is left as it is, so edits to it survive, while the data
            // files below are rewritten on each run.
            if(!Files.exists(packMeta))
            {
                final int formatVersion = 48;
                Files.writeString(packMeta, """
                {
                  "pack": {
                    "description": "Auto-generated TFC AstikorCarts datapack",
                    "pack_format": %d
                  }
                }
                """.formatted(formatVersion));
            }
        }
        catch(IOException e)
        {
            // A failure here is only logged; the generators below still run and each creates its
            // own parent folders, so one failed directory does not stop the rest.
            WelsaLia.LOGGER.error("Failed to create datapack folder", e);
        }

        generateAllItemTags();
        generateAllLootTables();
        generateAllRecipes();
    }

    public static void generateAllLootTables()
    {
        for(CartType cart : CartType.values())
        {
            for(RegistryWood wood : WoodRegistryHelper.getAllWoodValues())
            {
                // Every cart kind drops the wheel of its own wood, giving one table per kind and
                // wood: 6 kinds times the wood count.
                final String wheelItem = AstikorItems.WHEELS.get(wood).getId().toString();
                generateCartLootTable(cart.getSerializedName(), wood.getSerializedName(), wheelItem);
            }
        }
    }

    /**
     * Builds an entity loot table with two independent pools that each roll once: the wheel, with
     * a count drawn uniformly from 1 to 2, and sticks, from 1 to 4.
     */
    public static void generateCartLootTable(String type, String wood, String wheelItem)
    {
        final JsonObject root = new JsonObject();
        root.addProperty("type", "minecraft:entity");

        final JsonArray pools = new JsonArray();

        final JsonObject wheelPool = new JsonObject();
        wheelPool.addProperty("name", "loot_pool");
        wheelPool.addProperty("rolls", 1);

        final JsonArray wheelEntries = new JsonArray();

        final JsonObject wheelEntry = new JsonObject();
        wheelEntry.addProperty("type", "minecraft:item");
        wheelEntry.addProperty("name", wheelItem);

        final JsonArray wheelFunctions = new JsonArray();

        final JsonObject setCount = new JsonObject();
        setCount.addProperty("function", "minecraft:set_count");

        final JsonObject count = new JsonObject();
        count.addProperty("type", "minecraft:uniform");
        count.addProperty("min", 1);
        count.addProperty("max", 2);

        setCount.add("count", count);
        wheelFunctions.add(setCount);

        wheelEntry.add("functions", wheelFunctions);

        wheelEntries.add(wheelEntry);
        wheelPool.add("entries", wheelEntries);

        pools.add(wheelPool);

        final JsonObject stickPool = new JsonObject();
        stickPool.addProperty("name", "loot_pool");
        stickPool.addProperty("rolls", 1);

        final JsonArray stickEntries = new JsonArray();

        final JsonObject stickEntry = new JsonObject();
        stickEntry.addProperty("type", "minecraft:item");
        stickEntry.addProperty("name", "minecraft:stick");

        final JsonArray stickFunctions = new JsonArray();

        final JsonObject stickSetCount = new JsonObject();

        stickSetCount.addProperty("function", "minecraft:set_count");

        final JsonObject stickCount = new JsonObject();
        stickCount.addProperty("type", "minecraft:uniform");
        stickCount.addProperty("min", 1);
        stickCount.addProperty("max", 4);

        stickSetCount.add("count", stickCount);
        stickFunctions.add(stickSetCount);

        stickEntry.add("functions", stickFunctions);

        stickEntries.add(stickEntry);
        stickPool.add("entries", stickEntries);

        pools.add(stickPool);

        root.add("pools", pools);

        generateLootTable(type + "/" + wood, root);
    }

    public static void generateLootTable(String name, JsonObject lootTableJson)
    {
        // The name holds a slash, the kind then the wood, so createDirectories on the parent is
        // needed for the per-kind subfolder.
        final Path lootPath = DATA_PACK_PATH.resolve("data").resolve("welsalia").resolve("loot_tables/entities/" + name + ".json");
        try
        {
            Files.createDirectories(lootPath.getParent());
            Files.writeString(lootPath, lootTableJson.toString());
        }
        catch(IOException e)
        {
            WelsaLia.LOGGER.error("Failed to write loot table {}", lootPath, e);
        }
    }

    public static void generateAllRecipes()
    {
        for(RegistryWood wood : WoodRegistryHelper.getAllWoodValues())
        {
            // Planks and slabs are looked up as blocks, and their registry keys are used as the
            // item ids in the recipe key.
            final String plankItem = BuiltInRegistries.BLOCK.getKey(WoodRegistryHelper.getWoodBlock(wood, BlockTags.PLANKS, "planks", true)).toString();
            final String slabItem = BuiltInRegistries.BLOCK.getKey(WoodRegistryHelper.getWoodBlock(wood, BlockTags.WOODEN_SLABS, "plank", true)).toString();
            final String wheelItem = AstikorItems.WHEELS.get(wood).getId().toString();
            // One wheel recipe per wood, then one recipe per cart kind for that wood, all sharing
            // the wood's plank and wheel.
            generateWheelRecipe(wood, plankItem);
            for(CartType cart : CartType.values())
            {
                generateCartRecipe(cart, wood, plankItem, slabItem, wheelItem);
            }
        }
    }

    /**
     * Eight wooden rods around one plank make one wheel of that wood; the rods come from the
     * c:rods/wooden tag, so any item in that tag fits.
     */
    public static void generateWheelRecipe(RegistryWood wood, String plankItem)
    {
        final JsonObject root = new JsonObject();
        root.addProperty("type", "minecraft:crafting_shaped");

        final JsonArray pattern = new JsonArray();
        pattern.add("sss");
        pattern.add("sps");
        pattern.add("sss");
        root.add("pattern", pattern);

        final JsonObject key = new JsonObject();

        final JsonObject p = new JsonObject();
        p.addProperty("item", plankItem);
        key.add("p", p);

        final JsonObject s = new JsonObject();
        s.addProperty("tag", "c:rods/wooden");
        key.add("s", s);

        root.add("key", key);

        final JsonObject result = new JsonObject();
        result.addProperty("count", 1);
        result.addProperty("id", AstikorItems.WHEELS.get(wood).getId().toString());
        root.add("result", result);

        generateRecipe("wheel/" + wood.getSerializedName(), root);
    }

    public static void generateCartRecipe(CartType type, RegistryWood wood, String plankItem, String slabItem, String wheelItem)
    {
        final JsonObject root = new JsonObject();
        root.addProperty("type", "minecraft:crafting_shaped");

        final JsonArray pattern = new JsonArray();
        // Each pattern letter must be defined in the key built below. p (plank) and w (wheel) are
        // used for all kinds, c (chest tag) for HAND_CART, SUPPLY_CART and SEED_DRILL, and s
        // (rods) for PLOW and REAPER. l (slab) and i (c:double_sheets) are for REAPER, and h
        // (hopper) for SEED_DRILL. A kind without a case here gets an empty pattern.
        switch(type)
        {
            case ANIMAL_CART ->
            {
                pattern.add("ppp");
                pattern.add("ppp");
                pattern.add("wpw");
            }
            case HAND_CART ->
            {
                // HAND_CART is the only two-row pattern.
                pattern.add("pcp");
                pattern.add("wpw");
            }
            case PLOW ->
            {
                pattern.add("sss");
                pattern.add("psp");
                pattern.add("wpw");
            }
            case REAPER ->
            {
                // A space is an empty cell, so REAPER leaves the top-left cell free.
                pattern.add(" sl");
                pattern.add("spp");
                pattern.add("iww");
            }
            case SEED_DRILL ->
            {
                pattern.add("pcp");
                pattern.add("php");
                pattern.add("wpw");
            }
            case SUPPLY_CART ->
            {
                pattern.add("pcp");
                pattern.add("pcp");
                pattern.add("wpw");
            }
        }
        root.add("pattern", pattern);

        final JsonObject key = new JsonObject();

        final JsonObject p = new JsonObject();
        p.addProperty("item", plankItem);
        key.add("p", p);

        final JsonObject w = new JsonObject();
        w.addProperty("item", wheelItem);
        key.add("w", w);
        
        // These conditions mirror the letters in the patterns above, so changing a pattern means
        // changing the matching condition here.
        if(type.equals(CartType.HAND_CART) || type.equals(CartType.SUPPLY_CART) || type.equals(CartType.SEED_DRILL))
        {
            final JsonObject c = new JsonObject();
            c.addProperty("tag", "c:chests/wooden");
            key.add("c", c);
        }

        if(type.equals(CartType.PLOW) || type.equals(CartType.REAPER))
        {
            final JsonObject s = new JsonObject();
            s.addProperty("tag", "c:rods/wooden");
            key.add("s", s);
        }

        if(type.equals(CartType.REAPER))
        {
            final JsonObject l = new JsonObject();
            l.addProperty("item", slabItem);
            key.add("l", l);

            final JsonObject i = new JsonObject();
            i.addProperty("tag", "c:double_sheets");
            key.add("i", i);
        }

        if(type.equals(CartType.SEED_DRILL))
        {
            final JsonObject h = new JsonObject();
            h.addProperty("item", "minecraft:hopper");
            key.add("h", h);
        }

        root.add("key", key);

        final JsonObject result = new JsonObject();
        result.addProperty("count", 1);
        // The result is one cart item of this kind and wood per craft.
        result.addProperty("id", AstikorItems.CART_ITEMS.get(type).get(wood).getId().toString());
        root.add("result", result);

        // Written to recipes/<kind>/<wood>.json, beside the wheel/<wood>.json recipes.
        generateRecipe(type.getSerializedName() + "/" + wood.getSerializedName(), root);
    }

    public static void generateRecipe(String name, JsonObject recipeJson)
    {
        // Like the loot writer, it makes the per-name subfolder first; an existing file of the
        // same name is overwritten.
        final Path recipePath = DATA_PACK_PATH.resolve("data").resolve("welsalia").resolve("recipes/" + name + ".json");

        try
        {
            Files.createDirectories(recipePath.getParent());
            Files.writeString(recipePath, recipeJson.toString());
        }
        catch(IOException e)
        {
            WelsaLia.LOGGER.error("Failed to write recipe {}", name, e);
        }
    }

    /**
     * Writes a cart_wheel tag listing every wood's wheel, then one tag per cart kind named by its
     * serialized name, listing that kind's item for every wood.
     */
    public static void generateAllItemTags()
    {
        final List<String> wheels = WoodRegistryHelper.getAllWoodValues().stream()
            .map(wood -> AstikorItems.WHEELS.get(wood).getId().toString())
            .toList();
        generateItemTag("cart_wheel", wheels);

        for(CartType type : CartType.values())
        {
            final List<String> values = WoodRegistryHelper.getAllWoodValues().stream()
                .map(wood -> AstikorItems.CART_ITEMS.get(type).get(wood).getId().toString())
                .toList();
            generateItemTag(type.getSerializedName(), values);
        }
    }

    public static void generateItemTag(String tagName, List<String> values)
    {
        final JsonObject root = new JsonObject();
        // Setting replace to false lets these values merge with the same tag from other packs
        // instead of overriding them.
        root.addProperty("replace", false);

        final JsonArray array = new JsonArray();
        for(String v : values) array.add(v);
        root.add("values", array);

        // Tag files go to tags/items/<tagName>.json, the folder initDatapack also creates.
        final Path tagPath = DATA_PACK_PATH.resolve("data").resolve("welsalia").resolve("tags/items/" + tagName + ".json");
        try
        {
            Files.createDirectories(tagPath.getParent());
            Files.writeString(tagPath, root.toString());
        }
        catch(IOException e)
        {
            WelsaLia.LOGGER.error("Failed to write item tag {}", tagName, e);
        }
    }
}
