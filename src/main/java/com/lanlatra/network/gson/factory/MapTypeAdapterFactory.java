/*
 * Gson factory that builds a MapTypeAdapter for any type assignable to Map. It resolves the key
 * and value types, takes an adapter for each from Gson (Boolean keys get a string-based adapter),
 * obtains an instance constructor from ConstructorConstructor and passes the key-serialization
 * setting through.
 */
package com.lanlatra.network.gson.factory;

import com.lanlatra.network.gson.typeAdapter.MapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class MapTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Passed unchanged to each MapTypeAdapter this factory creates.
     */
    final boolean isMapKeySerialization;
    private final ConstructorConstructor constructor;

    public MapTypeAdapterFactory(ConstructorConstructor constructor, boolean isMapKeySerialization) {
        this.constructor = constructor;
        this.isMapKeySerialization = isMapKeySerialization;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        // Map<String, Integer> gives [String, Integer]; a raw Map gives [Object, Object].
        Type[] typeArr = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
        TypeAdapter<?> adapter = getKeyAdapter(gson, typeArr[0]);
        TypeAdapter<T> adapter2 = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeArr[1]));
        ObjectConstructor<T> objectConstructor = (ObjectConstructor<T>) this.constructor.get(typeToken);
        //noinspection unchecked
        MapTypeAdapter mapTypeAdapter = new MapTypeAdapter(gson, typeArr[0], (TypeAdapter<Object>) adapter, typeArr[1], (TypeAdapter<Object>) adapter2, (ObjectConstructor<Object>) objectConstructor, this.isMapKeySerialization);
        mapTypeAdapter.setReflectiveType(typeToken, null);
        return (TypeAdapter<T>) mapTypeAdapter;
    }

    private TypeAdapter<?> getKeyAdapter(Gson gson, Type type) {
        // JSON object keys are strings, so Boolean keys use Gson's BOOLEAN_AS_STRING, which reads
        // and writes a name such as "true".
        return (type == Boolean.TYPE || type == Boolean.class) ? TypeAdapters.BOOLEAN_AS_STRING : gson.getAdapter(TypeToken.get(type));
    }
}
