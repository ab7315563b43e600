// Stand-in for Minecraft's StringRepresentable: enums written by their serialized names.
package net.minecraft.util;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        // Unknown names throw here; Minecraft's codec returns an error result instead.
        return Codec.STRING.xmap(name -> Arrays.stream(values.get()).filter(e -> e.getSerializedName().equals(name)).findFirst()
                .orElseThrow(() -> new JsonParseException("Unknown name " + name)), StringRepresentable::getSerializedName);
    }
}
