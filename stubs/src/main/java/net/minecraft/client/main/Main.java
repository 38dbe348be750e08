// Stand-in for the game's client start: does the host's part of loading the mods on the class path, prints what they registered and exits.
package net.minecraft.client.main;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public static final List<ModContainer> MODS = new ArrayList<>();
    public static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    /** The pack lists, top first. */
    public static List<Pack> clientPacks, dataPacks;

    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        System.out.println("Mods: " + MODS.stream().map(mod -> mod.getModId() + " " + mod.configs.keySet()).collect(Collectors.joining(", ")));
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.MENU)) {
            System.out.println("Registered in " + registry + " (" + registry.keySet().size() + "): " + registry.keySet());
        }
        System.out.println("Client resource packs: " + describe(clientPacks));
        System.out.println("Data packs: " + describe(dataPacks));
    }

    /** Constructs each mod's @Mod class with its mod bus and container, then posts the loading events in order. */
    public static void boot(Path gameDir) throws ReflectiveOperationException, IOException {
        FMLPaths.loadAbsolutePaths(gameDir);
        for (ModList.ModFile mod : ModList.get().getMods()) {
            IEventBus bus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(mod.getModId());
            // Takes the first public constructor and passes the dist for any other parameter type.
            // NeoForge demands exactly one public constructor and rejects other parameter types.
            Constructor<?> constructor = findModClass(mod).getConstructors()[0];
            Object[] args = Stream.of(constructor.getParameterTypes())
                    .map(type -> type == IEventBus.class ? bus : type == ModContainer.class ? container : FMLEnvironment.dist)
                    .toArray();
            constructor.newInstance(args);
            MODS.add(container);
            MOD_BUSES.add(bus);
        }
        // Only these four registries get a RegisterEvent, whereas NeoForge fires one per registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.MENU)) {
            post(new RegisterEvent(registry));
        }
        clientPacks = findPacks(PackType.CLIENT_RESOURCES);
        // Posted to each bus in turn, with no common setup event first, whereas NeoForge
        // dispatches setup events to mods in parallel.
        post(new FMLClientSetupEvent());
        post(new RegisterMenuScreensEvent());
        dataPacks = findPacks(PackType.SERVER_DATA);
    }

    private static Class<?> findModClass(ModList.ModFile mod) throws IOException, ClassNotFoundException {
        Path file = mod.getFilePath();
        try (FileSystem jar = Files.isDirectory(file) ? null : FileSystems.newFileSystem(file); Stream<Path> walk = Files.walk(jar == null ? file : jar.getPath("/"))) {
            Path root = jar == null ? file : jar.getPath("/");
            for (Path path : walk.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(path).toString().replace(path.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Mod annotation = Class.forName(name, false, Main.class.getClassLoader()).getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(mod.getModId())) return Class.forName(name);
            }
        }
        throw new ClassNotFoundException("No @Mod(\"" + mod.getModId() + "\") class in " + file);
    }

    private static void post(Event event) {
        MOD_BUSES.forEach(bus -> bus.post(event));
    }

    private static List<Pack> findPacks(PackType type) {
        List<RepositorySource> sources = new ArrayList<>();
        post(new AddPackFindersEvent(type, sources::add));
        List<Pack> packs = new ArrayList<>();
        // TOP packs go first in this top-first list, whereas Minecraft keeps its pack lists bottom
        // first and puts TOP packs last.
        sources.forEach(source -> source.loadPacks(pack -> packs.add(pack.getDefaultPosition() == Pack.Position.TOP ? 0 : packs.size(), pack)));
        return packs;
    }

    private static String describe(List<Pack> packs) {
        return packs.stream().map(pack -> pack.getId() + (pack.isRequired() ? " (required, " : " (") + pack.getDefaultPosition().name().toLowerCase() + ")").collect(Collectors.joining(", ", "[", "]"));
    }
}
