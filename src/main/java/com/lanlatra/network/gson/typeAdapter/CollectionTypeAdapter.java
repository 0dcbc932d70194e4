package com.lanlatra.network.gson.typeAdapter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * 集合解析适配器
 * <p>
 * A JSON array is read element by element. null gives null. Any other JSON value (the server
 * may send "" or false for an empty list) is skipped and read as an empty collection.
 */
public class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
    private static final String TAG = CollectionTypeAdapter.class.getSimpleName();

    private final Gson gson;
    private final Type elementType;
    private final TypeAdapter<E> elementTypeAdapter;
    private final ObjectConstructor<? extends Collection<E>> constructor;

    /**
     * Set after construction and used only in the mismatch warning. Both stay null when
     * setReflectiveType is not called.
     */
    private TypeToken<?> reflectiveType;
    private String fieldName;

    public CollectionTypeAdapter(Gson gson, Type elementType, TypeAdapter<E> elementTypeAdapter,
                                 ObjectConstructor<? extends Collection<E>> constructor) {
        this.gson = gson;
        this.elementType = elementType;
        this.elementTypeAdapter = elementTypeAdapter;
        this.constructor = constructor;
    }

    /**
     * 设置解析的类型和字段名称，用于类型不匹配时的日志
     */
    public void setReflectiveType(TypeToken<?> reflectiveType, String fieldName) {
        this.reflectiveType = reflectiveType;
        this.fieldName = fieldName;
    }

    @Override
    public Collection<E> read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            // The null must be consumed so the reader moves on to the next value.
            in.nextNull();
            return null;
        }
        // Built before the token check, so a mismatched value gives an empty collection rather
        // than null.
        Collection<E> collection = constructor.construct();
        if (token != JsonToken.BEGIN_ARRAY) {
            Log.w(TAG, "expected an array for " + reflectiveType + (fieldName == null ? "" : " field " + fieldName)
                    + " but was " + token + " at " + in.getPath());
            // skipValue consumes the whole value, nested objects included, so reading continues at
            // the next field.
            in.skipValue();
            return collection;
        }
        in.beginArray();
        while (in.hasNext()) {
            // A JSON null element is added as whatever the element adapter returns for it.
            collection.add(elementTypeAdapter.read(in));
        }
        in.endArray();
        return collection;
    }

    @Override
    public void write(JsonWriter out, Collection<E> collection) throws IOException {
        if (collection == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (E element : collection) {
            elementAdapterFor(element).write(out, element);
        }
        out.endArray();
    }

    /**
     * An element whose runtime class is more specific than the declared element type is written
     * with the adapter of its own class, as Gson does.
     */
    @SuppressWarnings("unchecked")
    private TypeAdapter<E> elementAdapterFor(E element) {
        // This applies only when the element type is a plain Class. With a parameterized element
        // type, and for null elements, the declared adapter is used.
        if (element != null && elementType instanceof Class && element.getClass() != elementType) {
            return (TypeAdapter<E>) gson.getAdapter(element.getClass());
        }
        return elementTypeAdapter;
    }
}
