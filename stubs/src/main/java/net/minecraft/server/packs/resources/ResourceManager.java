// Stand-in for Minecraft's ResourceManager: serves assets/<namespace>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> getResource(ResourceLocation location) {
        // Reads the class path directly, not the loaded packs as Minecraft does.
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
        return Optional.ofNullable(url).map(found -> new Resource(found::openStream));
    }

    public Resource getResourceOrThrow(ResourceLocation location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
}
