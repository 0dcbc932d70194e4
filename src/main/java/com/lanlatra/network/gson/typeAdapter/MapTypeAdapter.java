package com.lanlatra.network.gson.typeAdapter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map 解析适配器
 * <p>
 * A JSON object is read as key/value pairs and an array as [key, value] entries (an empty array,
 * which the server sends for an empty map, gives an empty map). null gives null. Any other JSON
 * value is skipped and read as an empty map.
 */
public class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {
    private static final String TAG = MapTypeAdapter.class.getSimpleName();

    private final Gson gson;
    private final TypeAdapter<K> keyTypeAdapter;
    private final Type valueType;
    private final TypeAdapter<V> valueTypeAdapter;
    private final ObjectConstructor<? extends Map<K, V>> constructor;
    /**
     * This picks the write form only; read accepts both object and array input.
     */
    private final boolean complexMapKeySerialization;

    private TypeToken<?> reflectiveType;
    private String fieldName;

    public MapTypeAdapter(Gson gson, Type keyType, TypeAdapter<K> keyTypeAdapter,
                          Type valueType, TypeAdapter<V> valueTypeAdapter,
                          ObjectConstructor<? extends Map<K, V>> constructor,
                          boolean complexMapKeySerialization) {
        this.gson = gson;
        this.keyTypeAdapter = keyTypeAdapter;
        this.valueType = valueType;
        this.valueTypeAdapter = valueTypeAdapter;
        this.constructor = constructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    /**
     * 设置解析的类型和字段名称，用于类型不匹配时的日志
     */
    public void setReflectiveType(TypeToken<?> reflectiveType, String fieldName) {
        this.reflectiveType = reflectiveType;
        this.fieldName = fieldName;
    }

    @Override
    public Map<K, V> read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Built before the token check, so a mismatched value gives an empty map rather than null.
        Map<K, V> map = constructor.construct();
        if (token == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                // Each entry must be a two-element array, as in [[1,"a"],[2,"b"]]. Any other shape
                // throws from beginArray or endArray.
                in.beginArray();
                // A repeated key replaces the earlier value, so the last one in the input wins.
                map.put(keyTypeAdapter.read(in), valueTypeAdapter.read(in));
                in.endArray();
            }
            in.endArray();
        } else if (token == JsonToken.BEGIN_OBJECT) {
            in.beginObject();
            while (in.hasNext()) {
                // The name is read through the key adapter, so keys such as 1 or true work.
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                map.put(keyTypeAdapter.read(in), valueTypeAdapter.read(in));
            }
            in.endObject();
        } else {
            Log.w(TAG, "expected an object for " + reflectiveType + (fieldName == null ? "" : " field " + fieldName)
                    + " but was " + token + " at " + in.getPath());
            // skipValue consumes the whole value so reading continues at the next field.
            in.skipValue();
        }
        return map;
    }

    @Override
    public void write(JsonWriter out, Map<K, V> map) throws IOException {
        if (map == null) {
            out.nullValue();
            return;
        }
        // In this form every key becomes its String.valueOf text. Key 1 gives "1", a null key
        // gives "null", and any other object gives its toString.
        if (!complexMapKeySerialization) {
            out.beginObject();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                out.name(String.valueOf(entry.getKey()));
                valueAdapterFor(entry.getValue()).write(out, entry.getValue());
            }
            out.endObject();
            return;
        }

        // Keys that serialize to JSON objects or arrays can't be object names, so then the map
        // is written as an array of [key, value] entries.
        boolean hasComplexKeys = false;
        // Every key is converted before anything is written, because one complex key decides the
        // form of the whole map. Values are kept in the same order as their keys.
        List<JsonElement> keys = new ArrayList<>(map.size());
        List<V> values = new ArrayList<>(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            JsonElement keyElement = keyTypeAdapter.toJsonTree(entry.getKey());
            keys.add(keyElement);
            values.add(entry.getValue());
            // A single array or object key switches the whole map to the array form.
            hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
        }
        if (hasComplexKeys) {
            out.beginArray();
            for (int i = 0; i < keys.size(); i++) {
                out.beginArray();
                // Streams.write writes the key tree as it is.
                Streams.write(keys.get(i), out);
                valueAdapterFor(values.get(i)).write(out, values.get(i));
                out.endArray();
            }
            out.endArray();
        } else {
            out.beginObject();
            for (int i = 0; i < keys.size(); i++) {
                out.name(keyToString(keys.get(i)));
                valueAdapterFor(values.get(i)).write(out, values.get(i));
            }
            out.endObject();
        }
    }

    private static String keyToString(JsonElement keyElement) {
        if (keyElement.isJsonPrimitive()) {
            JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                // Numbers keep their own text, e.g. 1.5 gives "1.5".
                return String.valueOf(primitive.getAsNumber());
            } else if (primitive.isBoolean()) {
                return Boolean.toString(primitive.getAsBoolean());
            }
            return primitive.getAsString();
        }
        // Only keys that are neither primitives, arrays nor objects reach here, and they get the
        // name "null".
        return "null";
    }

    /**
     * A value whose runtime class is more specific than the declared value type is written with
     * the adapter of its own class, as Gson does.
     */
    @SuppressWarnings("unchecked")
    private TypeAdapter<V> valueAdapterFor(V value) {
        // This applies only when the value type is a plain Class. With a parameterized value type,
        // and for null values, the declared adapter is used.
        if (value != null && valueType instanceof Class && value.getClass() != valueType) {
            return (TypeAdapter<V>) gson.getAdapter(value.getClass());
        }
        return valueTypeAdapter;
    }
}
