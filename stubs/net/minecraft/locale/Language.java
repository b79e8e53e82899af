// Stand-in for Minecraft 1.20.1's Language: the en_us lang files of every namespace on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public void load(String namespace) {
        // Only the en_us file is read, straight from the classpath, while Minecraft's Language
        // follows the selected language and resource packs.
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (var stream = Language.class.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) return;
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                Map<String, String> read = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
                entries.putAll(read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
