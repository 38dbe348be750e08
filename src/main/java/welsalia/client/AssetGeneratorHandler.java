/*
 * Builds a client resource pack on disk under the config folder from the registered wheel and cart
 * items. It writes pack metadata, English display names, item models, and textures made by tinting
 * template images with the average color of each wood's planks texture. Textures are read through
 * the running client's resource manager, so the source packs must be loaded when generation runs.
 * Texture generation runs at most once per session through a static flag, and successfully written
 * texture paths are collected in a shared set. A separate helper copies an opened pack's metadata
 * and client assets into a folder.
 */
package welsalia.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.FMLPaths;

import org.jetbrains.annotations.Nullable;

import welsalia.WelsaLia;
import welsalia.common.items.AstikorItems;
import welsalia.util.AstikorHelpers;

import welsalia.util.WoodRegistryHelper;

public class AssetGeneratorHandler
{
    public static final String RESOURCE_PACK_NAME = "TFC Astikor Carts Assets";
    /**
     * Resolved once at class load from the FML config directory; every file written below is
     * placed relative to it.
     */
    public static Path RESOURCE_PACK_PATH = FMLPaths.CONFIGDIR.get().resolve("welsalia").resolve(RESOURCE_PACK_NAME);

    /**
     * Holds the asset path, such as wheel/oak, of each texture written without error; nothing here
     * removes entries.
     */
    public static final Set<String> generatedAssets = new HashSet<>();
    /**
     * Guards generateAllTextures so that repeat calls in the same session return at once.
     */
    public static boolean generated = false;

    public static void initResourcePack()
    {
        try {
            Files.createDirectories(RESOURCE_PACK_PATH);
            // Pack metadata
            Path packMeta = RESOURCE_PACK_PATH.resolve("pack.mcmeta");
            // An existing metadata file is left untouched, so edits to it survive later runs;
            // write failures are logged, not thrown.
            if (!Files.exists(packMeta)) {
                Files.writeString(packMeta,
                        """
                                {
                                    "pack": {
                                        "description": "Auto-generated TFC AstikorCarts assets",
                                        "pack_format": %d
                                    }
                                }
                                """.formatted(34));
            }
        } catch (IOException e) {
            WelsaLia.LOGGER.error("Failed to generate metadata for the resource pack!", e);
        }
    }

    public static void generateAllLang()
    {
        // Insertion order is kept, so the JSON lists wheels first and then carts grouped by type;
        // a repeated key keeps its first position but takes the last value.
        Map<String, String> langEntries = new LinkedHashMap<>();

        // Generate lang for wheels
        AstikorItems.WHEELS.forEach((wood, item) -> {
            String key = "item.welsalia.wheel." + wood.getSerializedName();
            // For wood dark_oak this gives key item.welsalia.wheel.dark_oak and value Dark oak
            // Wheel.
            String value = capitalize(wood.getSerializedName()) + " Wheel";
            langEntries.put(key, value);
        });

        // Generate lang for carts
        AstikorItems.CART_ITEMS.forEach((type, map) ->
                map.forEach((wood, item) -> {
                    String key = "item.welsalia." + type.getSerializedName() + "." + wood.getSerializedName();
                    // For type supply_cart and wood oak this gives key
                    // item.welsalia.supply_cart.oak and value Oak Supply cart, since capitalize
                    // raises only the first letter of each part.
                    String value = capitalize(wood.getSerializedName()) + " " + capitalize(type.getSerializedName().replace("_", " ")); // Readable
                    langEntries.put(key, value);
                })
        );

        generateLangFile(langEntries);
    }

    public static void generateLangFile(Map<String, String> entries)
    {
        Path langPath = RESOURCE_PACK_PATH.resolve("assets/welsalia/lang/en_us.json");
        try {
            Files.createDirectories(langPath.getParent());

            StringBuilder sb = new StringBuilder();
            sb.append("{\n");

            // The counter lets the last entry skip its trailing comma so the output stays valid
            // JSON; only double quotes in values are escaped, while keys are written as they are.
            int i = 0;
            for (var entry : entries.entrySet()) {
                sb.append("  \"")
                        .append(entry.getKey())
                        .append("\": \"")
                        .append(entry.getValue().replace("\"", "\\\""))
                        .append("\"");

                if (i < entries.size() - 1) sb.append(",");
                sb.append("\n");
                i++;
            }

            sb.append("}\n");

            // The whole lang file is rewritten on each call; any failure is logged, not thrown.
            Files.writeString(langPath, sb.toString());
        } catch (Exception e) {
            WelsaLia.LOGGER.error("Failed to generate lang files!", e);
        }
    }


    public static String capitalize(String s)
    {
        // Null and empty input come back unchanged; otherwise only the first character is raised
        // and underscores become spaces, so dark_oak becomes Dark oak.
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).replace("_", " ");
    }

    public static void generateItemModel(String name)
    {
        // The model's layer0 points at welsalia:item/<name>, the same path generateAndSaveTexture
        // writes its PNG under, so callers must pass the same asset path to both.
        Path itemModelFile = RESOURCE_PACK_PATH.resolve("assets/welsalia/models/item/" + name + ".json");
        try {
            Files.createDirectories(itemModelFile.getParent());
            String json = """
                    {
                        "parent": "item/generated",
                        "textures": {
                            "layer0": "welsalia:item/%s"
                        }
                    }
                    """.formatted(name);
            Files.writeString(itemModelFile, json);
        } catch (Exception e) {
            WelsaLia.LOGGER.error("Failed to generate model files!", e);
        }
    }

    public static void generateAllTextures()
    {
        if(generated) return;

        AstikorItems.WHEELS.forEach((wood, wheelItem) -> {
            // Each wood's planks block is looked up and its texture averaged to get the tint color
            // for the template.
            ResourceLocation plankTex = getBlockResource(WoodRegistryHelper.getWoodBlock(wood, BlockTags.PLANKS, "planks", true));
            int avgColor = getAverageColor(plankTex);
            ResourceLocation baseTemplateTex = AstikorHelpers.identifier("textures/item/base_textures/wheel.png");
            String assetPath = "wheel/" + wood.getSerializedName();
            generateAndSaveTexture(assetPath, baseTemplateTex, avgColor, null);
            generateItemModel(assetPath);
        });

        AstikorItems.CART_ITEMS.forEach((cartType, map) -> {
            map.forEach((wood, cartItem) -> {
                ResourceLocation plankTex = getBlockResource(WoodRegistryHelper.getWoodBlock(wood, BlockTags.PLANKS, "planks", true));
                int avgColor = getAverageColor(plankTex);
                ResourceLocation baseTemplateTex = AstikorHelpers.identifier("textures/item/base_textures/" + cartType.getSerializedName() + ".png");
                // Only cart types that report an overlay get a second layer, loaded from the same
                // folder with an _overlay suffix.
                ResourceLocation overlayTex = !cartType.hasOverlay() ? null : AstikorHelpers.identifier("textures/item/base_textures/" + cartType.getSerializedName() + "_overlay.png");
                String assetPath = cartType.getSerializedName() + "/" + wood.getSerializedName();
                generateAndSaveTexture(assetPath, baseTemplateTex, avgColor, overlayTex);
                generateItemModel(assetPath);
            });
        });

        // Set after both loops finish, even if some textures failed, because those failures are
        // logged inside the helpers rather than thrown here.
        generated = true;
    }

    public static ResourceLocation getBlockResource(Block block)
    {
        // Maps a block such as minecraft:oak_planks to minecraft:textures/block/oak_planks.png, so
        // the texture must be named after the block's registry path.
        ResourceLocation loc = BuiltInRegistries.BLOCK.getKey(block);
        return AstikorHelpers.resourceLocation(loc.getNamespace(), "textures/block/" + loc.getPath() + ".png");
    }

    public static void generateAndSaveTexture(String assetPath, ResourceLocation baseTemplateTex, int avgColor, @Nullable ResourceLocation overlayTex)
    {
        // A missing template is logged and skipped: no file is written and the asset path is not
        // recorded.
        if(!Minecraft.getInstance().getResourceManager().getResource(baseTemplateTex).isPresent())
        {
            WelsaLia.LOGGER.error("Failed to generate texture! Resource was not present!");
            return;
        }

        try (
                InputStream in = Minecraft.getInstance().getResourceManager().getResourceOrThrow(baseTemplateTex).open();
                NativeImage template = NativeImage.read(in)
        )
        {
            // recolorTemplateTexture returns a new image that this method must close; the template
            // itself is closed by try-with-resources.
            NativeImage combined = recolorTemplateTexture(template, avgColor);

            if(overlayTex != null)
            {
                try (
                        InputStream overlayIn = Minecraft.getInstance().getResourceManager().getResourceOrThrow(overlayTex).open();
                        NativeImage overlayImg = NativeImage.read(overlayIn)
                ) {
                    // The overlaid copy replaces the recolored image, which is closed first, so
                    // only one image is left to close after writing.
                    NativeImage overlaid = overlayTexture(combined, overlayImg);
                    combined.close();
                    combined = overlaid;
                }
            }

            Path texturePath = RESOURCE_PACK_PATH.resolve("assets/welsalia/textures/item/" + assetPath + ".png");
            Files.createDirectories(texturePath.getParent());


            combined.writeToFile(texturePath);
            combined.close();

            // Reached only after the PNG is written, so the set lists only textures that were
            // written to disk.
            generatedAssets.add(assetPath);
        } catch (Exception e)
        {
            WelsaLia.LOGGER.error("Failed to generate texture files!", e);
        }
    }

    /**
     * Calculates the average color of a texture. The resource's namespace must be present as a resource pack when calling this method.
     * @param textureLocation The {@link ResourceLocation} of the resource we want to get. (e.g. "textures/block/oak_planks.png")
     * @return An int containing ARGB channels. Defaults to gray.
     */
    public static int getAverageColor(ResourceLocation textureLocation)
    {
        // Gray is returned when the resource is absent or reading it fails; a read failure is
        // logged as a warning without the exception.
        int col = 0xFFAAAAAA;
        try {
            Optional<Resource> texture = Minecraft.getInstance().getResourceManager().getResource(textureLocation);
            if(texture.isPresent())
            {
                try (
                        InputStream in = texture.get().open();
                        NativeImage image = NativeImage.read(in)
                ){
                    col = extractAverageColor(image);
                }
            }
        } catch (Exception e)
        {
            WelsaLia.LOGGER.warn("Failed to get average color for '{}'. Defaulting to gray!", textureLocation.toString());
        }

        WelsaLia.LOGGER.info("Average color for '{}' is: '{}'", textureLocation.toString(), col);
        return col;
    }

    public static NativeImage overlayTexture(NativeImage base, NativeImage overlay) {
        // A size mismatch throws; inside generateAndSaveTexture this is caught and logged, and
        // that texture is not written.
        if (base.getWidth() != overlay.getWidth() || base.getHeight() != overlay.getHeight()) {
            throw new IllegalArgumentException("Overlay and base must have same dimensions");
        }

        NativeImage result = new NativeImage(base.getWidth(), base.getHeight(), true); // keep alpha

        for (int y = 0; y < base.getHeight(); y++) {
            for (int x = 0; x < base.getWidth(); x++) {
                int b = base.getPixelRGBA(x, y);
                int o = overlay.getPixelRGBA(x, y);
                int oa = (o >> 24) & 255;

                int out;
                // Any overlay alpha above zero wins, so semi-transparent overlay pixels replace
                // the base pixel instead of blending with it.
                if (oa > 0) {
                    // overlay replaces base fully
                    out = o;
                } else {
                    out = b;
                }
                result.setPixelRGBA(x, y, out);
            }
        }

        return result;
    }

    /**
     * Loops through a {@link NativeImage} and finds the average color, returning it. Only counts pixels whose alpha is at least 128 (128 / 255).
     * @param image The image we want to get the average color of.
     * @return An int containing ARGB channels. Defaults to gray.
     */
    public static int extractAverageColor(NativeImage image)
    {
        int avgR = 0, avgG = 0, avgB = 0;
        int pixelCount = 0;
        for(int y = 0; y < image.getHeight(); y++) {
            for(int x = 0; x < image.getWidth(); x++) {
                int pixel = image.getPixelRGBA(x, y);
                int currA = pixel >> 24 & 255;

                if(currA >= 128)
                {
                    // Red is read from the low byte and blue from bits 16 to 23, matching how
                    // getPixelRGBA packs its value.
                    int currR = pixel & 255;
                    int currG = pixel >> 8 & 255;
                    int currB = pixel >> 16 & 255;

                    avgR += currR;
                    avgG += currG;
                    avgB += currB;
                    pixelCount++;
                }
            }
        }

        if(pixelCount == 0) return 0xFFAAAAAA; // No sufficiently opaque pixels to average.

        // Channels are repacked with red at bits 16 to 23, so the result is ARGB with full alpha;
        // two opaque pixels with red 100 and 201 average to 150 by integer division.
        return 255 << 24 | (avgR / pixelCount) << 16 | (avgG / pixelCount) << 8 | (avgB / pixelCount);
    }

    /**
     * Recolors a template texture by mapping pixel brightness relative to the template's average color
     * onto a target color, preserving texture detail and shading.
     *
     * @param template - The {@link NativeImage} of our template (e.g. "textures/item/base_textures/normal.png")
     * @param targetColor - Expected format is ARGB.
     * @return A modified version of "template" that is recolored based on the targetColor
     */
    public static NativeImage recolorTemplateTexture(NativeImage template, int targetColor) {
        // Template pixels below alpha 128 are left out of this average, the same pixels the loop
        // below copies unchanged.
        int templateAvgColor = extractAverageColor(template);
        NativeImage recolored = new NativeImage(template.getWidth(), template.getHeight(), true);

        // Extract RGB channels from target color to set colors using it
        int tr = (targetColor >> 16) & 0xFF;
        int tg = (targetColor >> 8) & 0xFF;
        int tb = targetColor & 0xFF;

        // Extract RGB channels from the template average to use to scale the treshold of colors
        int ar = (templateAvgColor >> 16) & 0xFF;
        int ag = (templateAvgColor >> 8) & 0xFF;
        int ab = templateAvgColor & 0xFF;
        // A brightness of zero here means no opaque template pixel had any color, which the factor
        // below guards against.
        float baseBrightness = (ar + ag + ab) / 3.0f;

        // Recolor each opaque pixel by scaling the target color with its relative brightness
        for (int y = 0; y < template.getHeight(); y++) {
            for (int x = 0; x < template.getWidth(); x++) {
                int pixel = template.getPixelRGBA(x, y);
                int a = (pixel >> 24) & 0xFF;

                if (a < 128) { // super transparent
                    recolored.setPixelRGBA(x, y, pixel);
                    continue;
                }

                // get rgb channels again
                int r = (pixel         ) & 0xFF;
                int g = (pixel >>  8   ) & 0xFF;
                int b = (pixel >> 16   ) & 0xFF;

                // Compare brightness to the template's average
                float brightness = (r + g + b) / 3f;
                // With a template average brightness of 100 and a pixel brightness of 150, the
                // factor is 1.5: a target red of 120 becomes 180, and a target red of 200 is
                // capped at 255.
                float factor = (baseBrightness > 0) ? (brightness / baseBrightness) : 1f;

                // Apply factor to target RGB
                int nr = Math.min(255, (int)(tr * factor));
                int ng = Math.min(255, (int)(tg * factor));
                int nb = Math.min(255, (int)(tb * factor));

                int alpha = (a << 24);
                // The result is written back with red in the low byte to match setPixelRGBA, and
                // the template pixel's own alpha is kept.
                int newPixel = alpha | (nb << 16) | (ng << 8) | nr;

                recolored.setPixelRGBA(x, y, newPixel);
            }
        }

        return recolored;
    }

    public static void exportPackToDisk(Pack pack, Path outputDir) {
        // Opening the pack's resources in try-with-resources closes them whether copying ends
        // normally or fails.
        try (PackResources resources = pack.open()) {
            Files.createDirectories(outputDir);

            // pack.mcmeta
            try (InputStream meta = resources.getRootResource("pack.mcmeta").get()) {
                // Any existing pack.mcmeta in the output folder is overwritten.
                Files.copy(meta, outputDir.resolve("pack.mcmeta"), StandardCopyOption.REPLACE_EXISTING);
            }

            // assets
            for (String namespace : resources.getNamespaces(PackType.CLIENT_RESOURCES)) {
                // Listing under an empty path visits every client resource in the namespace; each
                // is copied to assets/<namespace>/<path>, and a file that fails to copy is printed
                // and skipped so the rest continue.
                resources.listResources(PackType.CLIENT_RESOURCES, namespace, "", (location, supplier) -> {
                    try (InputStream stream = supplier.get()) {
                        Path resolved = outputDir
                                .resolve("assets")
                                .resolve(location.getNamespace())
                                .resolve(location.getPath());

                        Files.createDirectories(resolved.getParent());
                        Files.copy(stream, resolved, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }
            WelsaLia.LOGGER.info("Exported pack '{}' to {}", pack.getId(), outputDir.toAbsolutePath());
        } catch (Exception e) {
            // Any other failure ends the export early and is logged; files already copied stay on
            // disk.
            WelsaLia.LOGGER.error("Failed to export pack", e);
        }
    }
}
