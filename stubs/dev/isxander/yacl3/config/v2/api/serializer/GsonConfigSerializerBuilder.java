// Stand-in for YACL's Gson serializer (once built, it is the serializer): @SerialEntry fields as JSON or commented JSON5.
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class GsonConfigSerializerBuilder<T> implements ConfigSerializer<T> {
    private static final Gson GSON = new Gson();
    private final ConfigClassHandler<T> handler;
    private Path path;
    private boolean json5;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) { this.handler = handler; }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) { this.path = path; return this; }

    public GsonConfigSerializerBuilder<T> setJson5(boolean json5) { this.json5 = json5; return this; }

    /**
     * build hands back this same object, so a later setPath or setJson5 still changes the built
     * serializer, while YACL's build makes a separate serializer.
     */
    public ConfigSerializer<T> build() { return this; }

    @Override
    public void save() {
        JsonObject values = GSON.toJsonTree(handler.instance()).getAsJsonObject();
        String text = fields().stream().map(f -> {
            String comment = f.getAnnotation(SerialEntry.class).comment();
            String note = json5 && !comment.isEmpty() ? "  // " + comment.replace("\n", "\n  // ") + "\n" : "";
            return note + "  " + GSON.toJson(f.getName()) + ": " + values.get(f.getName());
        }).collect(Collectors.joining(",\n", "{\n", "\n}\n"));
        try {
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.writeString(path, text);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    @Override
    public boolean load() {
        if (!Files.exists(path)) return true;
        try {
            // Gson parses leniently, so JSON5's // comments and bare keys read too.
            JsonObject json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            for (Field f : fields()) {
                if (json.has(f.getName())) f.set(handler.instance(), GSON.fromJson(json.get(f.getName()), f.getGenericType()));
            }
            return true;
        } catch (Exception e) { return false; }
    }

    private List<Field> fields() {
        return Arrays.stream(handler.instance().getClass().getFields()).filter(f -> f.isAnnotationPresent(SerialEntry.class)).toList();
    }
}
