/*
 * Abstract binding for one field of a reflectively handled class. It holds the JSON field name and
 * whether the field takes part in serialization and deserialization. Subclasses supply writeField,
 * write and read.
 */
package com.lanlatra.network.gson.factory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 反射帮助类
 *
 */

abstract public class ReflectiveFieldBound {
    private final String fieldName;
    private final boolean serialized;
    private final boolean deserialized;

    public ReflectiveFieldBound(String fieldName, boolean serialized, boolean deserialized) {
        this.fieldName = fieldName;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isDeserialized() {
        return deserialized;
    }

    public boolean isSerialized() {
        return serialized;
    }

    public abstract boolean writeField(Object value) throws IOException, IllegalAccessException;

    /**
     * Both write and read receive the owning object and may throw IllegalAccessException, the
     * checked exception of reflective field access.
     */
    public abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

    public abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;
}
