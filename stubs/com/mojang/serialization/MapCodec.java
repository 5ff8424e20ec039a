// Stand-in for DataFixerUpper's MapCodec: encodes a value into, and decodes it from, the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract void encode(A input, JsonOps ops, JsonObject prefix);

    /**
     * Returns the value itself and reads only JSON, unlike DataFixerUpper, whose decode takes any
     * DynamicOps and returns a DataResult.
     */
    public abstract A decode(JsonOps ops, JsonObject input);

    public Codec<A> codec() {
        return Codec.of(json -> decode(JsonOps.INSTANCE, json.getAsJsonObject()), value -> {
            JsonObject object = new JsonObject();
            encode(value, JsonOps.INSTANCE, object);
            return object;
        });
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> codec = this;
        return new MapCodec<>() {
            public void encode(S input, JsonOps ops, JsonObject prefix) {
                codec.encode(from.apply(input), ops, prefix);
            }

            public S decode(JsonOps ops, JsonObject input) {
                return to.apply(codec.decode(ops, input));
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(object -> decode(JsonOps.INSTANCE, object), (o, object) -> encode(getter.apply(o), JsonOps.INSTANCE, object));
    }
}
