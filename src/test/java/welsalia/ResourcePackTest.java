/*
 * Checks the client resource pack that is generated at start-up. The pack folder must hold a
 * pack.mcmeta with pack format 34, a 21-entry English lang file, item models, and textures
 * recoloured per wood. The pack that boot collected is then exported to a temp folder, and the
 * export must keep those files and the same sampled pixel. A second test calls the image helpers
 * on tiny in-memory images to pin the averaging, recolouring and overlay rules.
 */
package welsalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.server.packs.repository.Pack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welsalia.client.AssetGeneratorHandler;

class ResourcePackTest
{
    private static final Path ASSETS = AssetGeneratorHandler.RESOURCE_PACK_PATH.resolve("assets/welsalia");

    @Test
    void resourcePackIsWrittenServedAndExported(@TempDir Path export) throws Exception
    {
        TestGame.start();
        assertTrue(Files.readString(AssetGeneratorHandler.RESOURCE_PACK_PATH.resolve("pack.mcmeta")).contains("\"pack_format\": 34"));
        final JsonObject lang = JsonParser.parseString(Files.readString(ASSETS.resolve("lang/en_us.json"))).getAsJsonObject();
        // This pins the exact number of lang entries, so adding or removing a generated item name
        // means updating this count.
        assertEquals(21, lang.size());
        assertEquals("Oak Wheel", lang.get("item.welsalia.wheel.oak").getAsString());
        // A multi-word wood keeps only its first letter upper case, and the underscore becomes a
        // space: douglas_fir gives "Douglas fir".
        assertEquals("Douglas fir Supply cart", lang.get("item.welsalia.supply_cart.douglas_fir").getAsString());
        assertTrue(Files.readString(ASSETS.resolve("models/item/plow/birch.json")).contains("\"welsalia:item/plow/birch\""));

        final int oak = pixel(ASSETS.resolve("textures/item/supply_cart/oak.png"));
        // The oak cart texture's pixel at (8,8) must equal the top-left pixel of TFC's oak planks,
        // and the birch texture must differ from it, so the colour really follows the wood.
        assertEquals(plankColour("oak"), oak);
        assertNotEquals(oak, pixel(ASSETS.resolve("textures/item/supply_cart/birch.png")));

        // Looks the pack up by id among the client packs found during boot; orElseThrow fails the
        // test if no pack with that id was added.
        final Pack pack = Main.clientPacks.stream().filter(p -> p.getId().equals(AssetGeneratorHandler.RESOURCE_PACK_NAME)).findFirst().orElseThrow();
        AssetGeneratorHandler.exportPackToDisk(pack, export);
        assertTrue(Files.exists(export.resolve("pack.mcmeta")));
        assertTrue(Files.exists(export.resolve("assets/welsalia/lang/en_us.json")));
        assertTrue(Files.exists(export.resolve("assets/welsalia/models/item/wheel/oak.json")));
        // The exported texture gives the same sampled pixel as the one in the pack folder.
        assertEquals(oak, pixel(export.resolve("assets/welsalia/textures/item/supply_cart/oak.png")));
    }

    @Test
    void imageRulesSkipTransparentPixelsAndCheckOverlaySize()
    {
        final NativeImage image = new NativeImage(2, 1, true);
        // Red is C8 in the low byte, green 20 and blue 30, with alpha FF.
        image.setPixelRGBA(0, 0, 0xFF3020C8);
        image.setPixelRGBA(1, 0, 0x7F0000FF);
        // The alpha-0x7F pixel adds nothing, so the average is the first pixel alone. It comes
        // back as 0xFFC82030, with red C8 in bits 16 to 23 and blue 30 in the low byte, which is
        // the reverse of the pixel order.
        assertEquals(0xFFC82030, AssetGeneratorHandler.extractAverageColor(image));
        // A new 1x1 image is fully transparent, so there is nothing to average and the result is
        // the grey fallback 0xFFAAAAAA.
        assertEquals(0xFFAAAAAA, AssetGeneratorHandler.extractAverageColor(new NativeImage(1, 1, true)));
        // Recolouring with any colour leaves the half-transparent pixel exactly as it was.
        assertEquals(0x7F0000FF, AssetGeneratorHandler.recolorTemplateTexture(image, 0xFF102030).getPixelRGBA(1, 0));

        // Only (1,0) of the overlay is set and opaque; (0,0) stays 0, which is fully transparent.
        final NativeImage overlay = new NativeImage(2, 1, true);
        overlay.setPixelRGBA(1, 0, 0xFF00FF00);
        final NativeImage result = AssetGeneratorHandler.overlayTexture(image, overlay);
        // Where the overlay is transparent the base pixel shows through; where it is opaque it
        // replaces the base.
        assertEquals(0xFF3020C8, result.getPixelRGBA(0, 0));
        assertEquals(0xFF00FF00, result.getPixelRGBA(1, 0));
        // The overlay must be the same size as the 2x1 base, so a 1x1 overlay is rejected.
        assertThrows(IllegalArgumentException.class, () -> AssetGeneratorHandler.overlayTexture(image, new NativeImage(1, 1, true)));
    }

    /**
     * Samples (8,8), so every texture checked this way must be at least 9 pixels wide and 9 high.
     */
    private static int pixel(Path png) throws Exception
    {
        try (InputStream in = Files.newInputStream(png))
        {
            return NativeImage.read(in).getPixelRGBA(8, 8);
        }
    }

    /**
     * Reads TFC's plank texture for the wood from the test class path and returns its top-left
     * pixel, in the same order as pixel().
     */
    private static int plankColour(String wood) throws Exception
    {
        try (InputStream in = ResourcePackTest.class.getResourceAsStream("/assets/tfc/textures/block/wood/planks/" + wood + ".png"))
        {
            return NativeImage.read(in).getPixelRGBA(0, 0);
        }
    }
}
