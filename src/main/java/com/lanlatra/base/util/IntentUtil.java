/*
 * Moves data in and out of Intents. It does type-checked reads of Serializable extras from an
 * Intent or Bundle, using the typed API from Android 13 (API 33). It builds a document-picker
 * Intent. It copies a map of values into Intent extras, choosing the putExtra overload that
 * matches each value's runtime type.
 */
package com.lanlatra.base.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class IntentUtil {
    /**
     * 根据Key 从Intent中获取Serializable对象
     *
     * @param intent     Intent
     * @param key        键
     * @param objectType 值类型
     * @param <T>        Serializable 包装类（null 允许）
     * @return null 或者 objectType等同值
     */
    public static <T extends Serializable> T getSerializable
    (Intent intent, String key, Class<T> objectType) {
        // A null intent, or a null or empty key, returns null without reading.
        if (null != intent && !TextUtils.isEmpty(key)) {
            // From API 33 the typed overload does the type check. Below that, the value is read
            // untyped and returned only if it is an instance of objectType. For example, a stored
            // Integer requested as String gives null instead of a ClassCastException.
            if (Build.VERSION.SDK_INT >= 33) {
                return intent.getSerializableExtra(key, objectType);
            } else {
                Serializable s = intent.getSerializableExtra(key);
                if (s != null && objectType.isInstance(s)) {
                    return objectType.cast(s);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 根据Key 从Bundle中获取Serializable对象
     *
     * @param bundle     Bundle
     * @param key        键
     * @param objectType 值类型
     * @param <T>        Serializable 包装类（null 允许）
     * @return null 或者 objectType等同值
     */
    public static <T extends Serializable> T getSerializable
    (Bundle bundle, String key, Class<T> objectType) {
        // Same rules as the Intent overload, applied to a Bundle.
        if (null != bundle && !TextUtils.isEmpty(key)) {
            if (Build.VERSION.SDK_INT >= 33) {
                return bundle.getSerializable(key, objectType);
            } else {
                Serializable s = bundle.getSerializable(key);
                if (s != null && objectType.isInstance(s)) {
                    return objectType.cast(s);
                }else{
                    return null;
                }
            }
        } else {
            return null;
        }
    }


    /**
     * 获取选取文件的Intent
     *
     * @return Intent
     */
    public static Intent getFileIntent() {
        return getFileIntent(null);
    }

    /**
     * 获取选取文件的Intent
     *
     * @param type ContentType 默认为：*\/*(text/plain,image/jpeg等)
     * @return Intent
     */
    public static Intent getFileIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A null or empty type matches any MIME type.
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        return intent;
    }

    /**
     * 将Map中的数据封装到 Intent 对象
     *
     * @param itemsMap 数据
     * @return Intent
     */
    public static Intent getIntent(Map<String, Object> itemsMap) {
        Intent intent = new Intent();
        // A null or empty map yields an Intent with no extras.
        if (null != itemsMap && !itemsMap.isEmpty()) {
            for (String key : itemsMap.keySet()) {
                // A null value matches no branch, so its key is skipped.
                Object item = itemsMap.get(key);
                // The first matching branch wins, so order matters. Bundle is tested before
                // Parcelable, and a String, being a CharSequence, is stored as one before the
                // Serializable branch is reached. Values that match no branch are dropped
                // silently.
                if (item instanceof Boolean) {
                    intent.putExtra(key, (boolean) item);
                } else if (item instanceof boolean[]) {
                    intent.putExtra(key, (boolean[]) item);
                } else if (item instanceof Bundle) {
                    intent.putExtra(key, (Bundle) item);
                } else if (item instanceof Byte) {
                    intent.putExtra(key, (byte) item);
                } else if (item instanceof Byte[]) {
                    // Intent has no putExtra overload for boxed arrays, so these calls resolve to
                    // the Serializable overload, since Java arrays are Serializable.
                    intent.putExtra(key, (Byte[]) item);
                } else if (item instanceof char[]) {
                    intent.putExtra(key, (char[]) item);
                } else if (item instanceof CharSequence) {
                    intent.putExtra(key, (CharSequence) item);
                } else if (item instanceof CharSequence[]) {
                    intent.putExtra(key, (CharSequence[]) item);
                } else if (item instanceof Double) {
                    intent.putExtra(key, (double) item);
                } else if (item instanceof Double[]) {
                    intent.putExtra(key, (Double[]) item);
                } else if (item instanceof Float) {
                    intent.putExtra(key, (Float) item);
                } else if (item instanceof Float[]) {
                    intent.putExtra(key, (Float[]) item);
                } else if (item instanceof Integer) {
                    intent.putExtra(key, (int) item);
                } else if (item instanceof Integer[]) {
                    intent.putExtra(key, (Integer[]) item);
                } else if (item instanceof Long) {
                    intent.putExtra(key, (long) item);
                } else if (item instanceof Long[]) {
                    intent.putExtra(key, (Long[]) item);
                } else if (item instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) item);
                } else if (item instanceof Parcelable[]) {
                    intent.putExtra(key, (Parcelable[]) item);
                } else if (item instanceof Serializable) {
                    intent.putExtra(key, (Serializable) item);
                } else if (item instanceof ArrayMap) {
                    // An ArrayMap is stored as its JSON text, so the receiver must read a String
                    // and parse it.
                    intent.putExtra(key, new JSONObject((ArrayMap) item).toString());
                }
            }
        }
        return intent;
    }
}
