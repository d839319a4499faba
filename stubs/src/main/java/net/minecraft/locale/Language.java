// Stand-in of Minecraft 1.19.4: en_us translations read from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language m_128107_() {
        // Built on first call from the class path; the game's starts as the vanilla default and is
        // replaced once client resources load.
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        ClassLoader loader = Language.class.getClassLoader();
        try {
            for (URL assets : Collections.list(loader.getResources("assets"))) {
                if (assets.getProtocol().equals("jar")) {
                    String jarPath = assets.getPath().substring("file:".length(), assets.getPath().indexOf('!'));
                    try (JarFile jar = new JarFile(jarPath)) {
                        jar.stream().map(e -> e.getName()).filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json")).forEach(n -> read(loader.getResource(n)));
                    }
                } else {
                    try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                        namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).forEach(f -> {
                            try {
                                read(f.toUri().toURL());
                            } catch (IOException e) {
                                throw new UncheckedIOException(e);
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Kept verbatim; the game rewrites %d and %f specifiers to %s on load.
            json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The translation, or the key itself when there is none. */
    public String m_6834_(String key) {
        return entries.getOrDefault(key, key);
    }
}
