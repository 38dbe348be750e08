// Stand-in for Minecraft's PathPackResources: a pack served from a folder on disk.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final Path root;

    /**
     * The location is dropped here, while Minecraft keeps it for the pack id.
     */
    public PathPackResources(PackLocationInfo location, Path root) {
        this.root = root;
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... elements) {
        Path file = root.resolve(String.join("/", elements));
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        try (Stream<Path> folders = Files.list(root.resolve(type.getDirectory()))) {
            // Every folder counts here, unlike Minecraft, which skips names that are not valid
            // namespaces.
            return folders.filter(Files::isDirectory).map(folder -> folder.getFileName().toString()).collect(Collectors.toSet());
        } catch (IOException e) {
            return Set.of();
        }
    }

    @Override
    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path base = root.resolve(type.getDirectory()).resolve(namespace);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(base.resolve(path))) {
            files = walk.filter(Files::isRegularFile).toList();
        } catch (IOException e) {
            return;
        }
        for (Path file : files) {
            String relative = base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
            output.accept(ResourceLocation.fromNamespaceAndPath(namespace, relative), () -> Files.newInputStream(file));
        }
    }

    @Override
    public void close() {
    }

    public record PathResourcesSupplier(Path content) implements Pack.ResourcesSupplier {
        @Override
        public PackResources openPrimary(PackLocationInfo location) {
            return new PathPackResources(location, content);
        }

        @Override
        public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
            return new PathPackResources(location, content);
        }
    }
}
