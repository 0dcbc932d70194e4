package com.lanlatra.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.lanlatra.network.gson.factory.CollectionTypeAdapterFactory;
import com.lanlatra.network.gson.factory.MapTypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;

/**
 * Gson 构建工厂
 * <p>
 * The Gson uses the tolerant collection and map adapters of gson/factory: a list or map field
 * whose JSON value has another type is read as empty instead of failing the whole response.
 */
public class GsonFactory {
    private static volatile Gson gson;

    private GsonFactory() {
    }

    public static Gson getInstance() {
        // Double-checked locking: create() runs at most once, and the volatile field lets other
        // threads see the Gson only once it is fully built.
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) {
                    gson = create();
                }
            }
        }
        return gson;
    }

    private static Gson create() {
        // One constructor is shared by both factories to create the collection and map instances.
        // No custom instance creators are registered.
        ConstructorConstructor constructor = new ConstructorConstructor(
                new HashMap<Type, InstanceCreator<?>>(), true, Collections.emptyList());
        // Factories registered here are asked before Gson's own collection and map factories.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new CollectionTypeAdapterFactory(constructor))
                .registerTypeAdapterFactory(new MapTypeAdapterFactory(constructor, false))
                .create();
    }
}
