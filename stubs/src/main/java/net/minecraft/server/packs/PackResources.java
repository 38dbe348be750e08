// Stand-in for Minecraft's PackResources: reads the files of a pack.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Declares fewer methods than Minecraft's PackResources, which also has getResource.
 */
public interface PackResources extends AutoCloseable {
    IoSupplier<InputStream> getRootResource(String... elements);

    Set<String> getNamespaces(PackType type);

    void listResources(PackType type, String namespace, String path, ResourceOutput output);

    @Override
    void close();

    interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
    }
}
