/*
 * Gson factory that builds a CollectionTypeAdapter for collection types. It returns null, letting
 * Gson try its other factories, for classes matched by ReflectiveTypeUtils.containsClass, for
 * array types and for anything not assignable to Collection. For a collection, it resolves the
 * element type, asks Gson for the element adapter and takes an instance constructor for the
 * declared type from ConstructorConstructor.
 */
package com.lanlatra.network.gson.factory;

import com.lanlatra.network.gson.typeAdapter.CollectionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;

public class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructor = constructorConstructor;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // A null result defers these classes to the remaining factories.
        if (ReflectiveTypeUtils.containsClass(rawType)) {
            return null;
        }
        // Both generic array types and array classes are excluded here.
        if (!(typeToken.getType() instanceof GenericArrayType) && (!(typeToken.getType() instanceof Class) || !((Class) typeToken.getType()).isArray())) {
            if (!Collection.class.isAssignableFrom(rawType)) {
                return null;
            }
            // For example, List<String> yields String, while a raw List yields Object.
            Type typeOf = $Gson$Types.getCollectionElementType(type, rawType);
            TypeAdapter<T> reflectiveTypeAdapterFactory = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(typeOf));
            ObjectConstructor<T> objectConstructor = (ObjectConstructor<T>) this.constructor.get(typeToken);
            CollectionTypeAdapter cTypeAdapter = new CollectionTypeAdapter(gson, (Type) typeOf, (TypeAdapter<Object>) reflectiveTypeAdapterFactory, (ObjectConstructor<? extends Collection<Object>>) objectConstructor);
            // Gives the adapter the full collection type token, not only the element type.
            cTypeAdapter.setReflectiveType(typeToken, null);
            return (TypeAdapter<T>) cTypeAdapter;
        }
        return null;
    }
}
