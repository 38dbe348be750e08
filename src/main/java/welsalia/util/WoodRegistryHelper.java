/*
 * Scans the jar of every loaded mod for enum classes that implement RegistryWood and keeps their
 * constants in a shared static map keyed by enum class. Name lookups and getAllWoodValues read
 * only that map, so they return empty results or null until discoverRegistryWoodEnums has run.
 * Separately, getWoodBlock searches the block registry for a non-vanilla block whose path names a
 * wood as a whole word. It falls back to the TFC oak log when nothing matches.
 */
package welsalia.util;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.common.blocks.wood.Wood;
import net.dries007.tfc.util.registry.RegistryWood;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

import welsalia.WelsaLia;

public class WoodRegistryHelper {

    /**
     * This is a plain HashMap written only by discoverRegistryWoodEnums. A class found again
     * replaces its earlier entry rather than adding a duplicate.
     */
    public static final Map<Class<? extends RegistryWood>, List<RegistryWood>> WOOD_TYPES = new HashMap<>();

    public static void discoverRegistryWoodEnums() {
        ModList.get().getMods().stream().forEach(mod -> {
            Path modFile = ModList.get().getModFileById(mod.getModId()).getFile().getFilePath();

            // Try-with-resources closes each jar. An IOException is printed, and the scan moves on
            // to the next mod.
            try (JarFile jar = new JarFile(modFile.toFile())) {
                jar.stream()
                        .filter(e -> e.getName().endsWith(".class"))
                        .forEach(jarEntry -> {
                            // This turns an entry name such as "a/b/Oak.class" into "a.b.Oak".
                            // Nested classes keep their "$" in the name.
                            String className = jarEntry.getName().replace('/', '.').replaceAll("\\.class$", "");
                            try {
                                // Skip any class whose name contains "mixin" or "client"
                                String lowerName = className.toLowerCase();
                                if (lowerName.contains("mixin") || className.toLowerCase(Locale.ROOT).contains("client")) return;
                                // Loading goes through the context class loader without
                                // initialising the class. Any Throwable from a class that cannot
                                // be loaded is swallowed, so that class is skipped silently.
                                Class<?> enumClass = Class.forName(className, false,
                                        Thread.currentThread().getContextClassLoader());
                                if (enumClass.isEnum() && RegistryWood.class.isAssignableFrom(enumClass)) {
                                    @SuppressWarnings("unchecked")
                                    RegistryWood[] constants = ((Class<? extends RegistryWood>) enumClass).getEnumConstants();
                                    // Arrays.asList gives a fixed-size list backed by the
                                    // constants array.
                                    WOOD_TYPES.put((Class<? extends RegistryWood>) enumClass, Arrays.asList(constants));
                                }
                            } catch (Throwable ignored) {}
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        // Debug log: Output all found Wood enums and their values
        for (Map.Entry<Class<? extends RegistryWood>, List<RegistryWood>> entry : WOOD_TYPES.entrySet()) {
            // One debug line is logged for each enum class, with its wood names sorted and
            // comma-separated.
            Class<? extends RegistryWood> clazz = entry.getKey();
            List<RegistryWood> woods = entry.getValue();
            String woodNames = woods.stream()
                    .map(StringRepresentable::getSerializedName)
                    .sorted()
                    .collect(Collectors.joining(", "));
            WelsaLia.LOGGER.debug("Found wood types in {}: {}", clazz.getName(), woodNames);
        }
    }

    public static Block getWoodBlock(RegistryWood wood,  TagKey<Block> tag) {
        // A null filter turns filtering off, so the whitelist flag has no effect here.
        return getWoodBlock(wood, tag, null, false);
    }

    /**
     * With whitelist true, a path must also contain filter as a whole word; with false, it must
     * not. For example, wood "oak" with filter "log" and whitelist true accepts "wood/log/oak" but
     * rejects "wood/planks/oak".
     */
    public static Block getWoodBlock(RegistryWood wood, TagKey<Block> tag, String filter, boolean whitelist) {
        String woodName = wood.getSerializedName();
        Block bestMatch = null;
        int bestLen = Integer.MAX_VALUE;
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            // Vanilla blocks are never candidates, even when their path names the wood.
            if ("minecraft".equals(id.getNamespace())) continue;
            String path = id.getPath();
            if (!containsWholeWord(path, woodName)) continue;
            if (filter != null && !filter.isEmpty()) {
                boolean hasFilter = containsWholeWord(path, filter);
                if ((whitelist && !hasFilter) || (!whitelist && hasFilter)) continue;
            }
            int len = path.length();
            // The shortest path wins. Because the comparison is strict, a tie keeps whichever
            // block the registry iterated first.
            if (len < bestLen) {
                bestLen = len;
                bestMatch = block;
            }
        }
        if (bestMatch != null) return bestMatch;
        // This is reached when no block matched. It returns the TFC oak log rather than null.
        return TFCBlocks.WOODS.get(Wood.OAK).get(Wood.BlockType.LOG).get();
    }

    /**
     * Returns true if path contains word as a whole (not as a substring of another word), using / or _ as word boundaries.
     */
    public static boolean containsWholeWord(String path, String word) {
        // A null or empty word counts as a match, which is why an empty filter in getWoodBlock
        // excludes nothing.
        if (word == null || word.isEmpty()) return true;
        // Pattern.quote makes regex characters in the word literal. With "oak", "oak_log" and
        // "dark_oak" match, but "oaken" and "soak" do not, because the neighbouring character is
        // not "_" or "/".
        String regex = "(^|[_/])" + Pattern.quote(word) + "([_/]|$)";
        return Pattern.compile(regex).matcher(path).find();
    }

    public static List<RegistryWood> getAllWoodValues() {
        // Values are flattened in the map's own iteration order, which is not stable across runs.
        // The result of toList is unmodifiable.
        return WOOD_TYPES.values().parallelStream()
                .flatMap(List::stream)
                .toList();
    }

    public static boolean matchesAnyWood(String input) {
        // Names are compared ignoring case, so "OAK" matches a wood serialized as "oak".
        return getAllWoodValues().parallelStream().anyMatch(wood ->
                wood.getSerializedName().equalsIgnoreCase(input));
    }

    public static RegistryWood getWoodValue(String input) {
        // When two enums share a name, the first one in getAllWoodValues order is returned. It
        // returns null when no wood matches.
        return getAllWoodValues().parallelStream()
                .filter(wood -> wood.getSerializedName().equalsIgnoreCase(input))
                .findFirst()
                .orElse(null);
    }

    public static Map<Class<? extends RegistryWood>, List<RegistryWood>> getWoodEnumMap() {
        // Only the map is read-only here. The lists inside are the same fixed-size lists held by
        // WOOD_TYPES.
        return Collections.unmodifiableMap(WOOD_TYPES);
    }

    /**
     * Returns the ResourceLocation (texture path) for a block's texture.
     */
    public static ResourceLocation getBlockResource(Block block) {
        // The result only points at where a texture would be by convention; nothing here checks
        // that the texture exists.
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        // Block texture location: "<namespace>:block/<path>"
        return AstikorHelpers.resourceLocation(id.getNamespace(), "block/" + id.getPath());
    }
}
