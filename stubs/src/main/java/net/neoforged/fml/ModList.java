// Stand-in for FML's ModList: the mods whose META-INF/neoforge.mods.toml is on the class path, each with its jar or folder.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModList {
    private static ModList instance;
    private final List<ModFile> mods = new ArrayList<>();

    private ModList() {
        Pattern modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                String text;
                try (InputStream in = url.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                String location = url.toString();
                Path file = location.startsWith("jar:")
                        ? Path.of(URI.create(location.substring(4, location.indexOf("!/"))))
                        : Path.of(URI.create(location)).getParent().getParent();
                // Finds mods entries by splitting on [[ and matching a regex, where FML reads the
                // file with a TOML parser.
                for (String section : text.split("\\[\\[")) {
                    Matcher matcher = modId.matcher(section);
                    if (section.startsWith("mods]]") && matcher.find()) mods.add(new ModFile(matcher.group(1), file));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ModList get() {
        if (instance == null) instance = new ModList();
        return instance;
    }

    public List<ModFile> getMods() {
        return mods;
    }

    public ModFile getModFileById(String modId) {
        return mods.stream().filter(mod -> mod.modId().equals(modId)).findFirst().orElse(null);
    }

    public record ModFile(String modId, Path filePath) {
        public String getModId() {
            return modId;
        }

        /**
         * Returns the same record, where FML returns a separate mod file object.
         */
        public ModFile getFile() {
            return this;
        }

        public Path getFilePath() {
            return filePath;
        }
    }
}
