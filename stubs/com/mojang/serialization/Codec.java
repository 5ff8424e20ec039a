// Stand-in for DataFixerUpper's Codec: encodes values to and decodes them from Gson's JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Float> FLOAT = of(JsonElement::getAsFloat, JsonPrimitive::new);
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);

    /**
     * The ops argument is ignored and only Gson JSON is produced here, whereas DataFixerUpper
     * encodes to whatever format the ops describe.
     */
    DataResult<JsonElement> encodeStart(JsonOps ops, A input);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            public DataResult<JsonElement> encodeStart(JsonOps ops, A input) {
                return DataResult.success(encoder.apply(input));
            }

            public DataResult<A> parse(JsonOps ops, JsonElement input) {
                try {
                    return DataResult.success(Objects.requireNonNull(decoder.apply(input)));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Cannot decode " + input + ": " + e.getMessage());
                }
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(json -> to.apply(parse(JsonOps.INSTANCE, json).getOrThrow()), s -> encodeStart(JsonOps.INSTANCE, from.apply(s)).getOrThrow());
    }

    default Codec<List<A>> listOf() {
        return of(json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(parse(JsonOps.INSTANCE, e).getOrThrow()));
            return list;
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(a -> array.add(encodeStart(JsonOps.INSTANCE, a).getOrThrow()));
            return array;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return optionalFieldOf(name, null);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public void encode(A input, JsonOps ops, JsonObject prefix) {
                if (!Objects.equals(input, defaultValue)) prefix.add(name, codec.encodeStart(ops, input).getOrThrow());
            }

            // A missing key with no default throws an IllegalStateException here, where
            // DataFixerUpper returns an error result instead.
            public A decode(JsonOps ops, JsonObject input) {
                if (input.has(name)) return codec.parse(ops, input.get(name)).getOrThrow();
                if (defaultValue == null) throw new IllegalStateException("No key " + name + " in " + input);
                return defaultValue;
            }
        };
    }

    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of(json -> {
            JsonObject object = json.getAsJsonObject();
            return codec.apply(parse(JsonOps.INSTANCE, object.get(typeKey)).getOrThrow()).decode(JsonOps.INSTANCE, object);
        }, value -> {
            A valueType = type.apply(value);
            JsonObject object = new JsonObject();
            object.add(typeKey, encodeStart(JsonOps.INSTANCE, valueType).getOrThrow());
            ((MapCodec<E>) codec.apply(valueType)).encode(value, JsonOps.INSTANCE, object);
            return object;
        });
    }
}
