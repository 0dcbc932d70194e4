/*
 * Converts between JSON and objects with the shared Gson built by GsonFactory. The holder class
 * creates that Gson on the first getInstance call. The fromJson variants log and return null when
 * Gson throws JsonIOException or JsonSyntaxException. The toJson variants catch nothing.
 */
package com.lanlatra.network.gson;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Json 数据转换 工具类,该类会进行异常捕获，若失败将返回 null 值，而不影响程序运行
 *
 */

@SuppressWarnings("unused")
public class JsonUtil {
    private static final String TAG = JsonUtil.class.getName();

    private static class GsonHolder {
        private static final Gson GSON = GsonFactory.getInstance();
    }

    public static Gson getInstance() {
        return GsonHolder.GSON;
    }


    public static <T> T fromJson(String json, Class<T> type) {
        try {
           return  getInstance().fromJson(json, type);
        } catch (JsonIOException | JsonSyntaxException e) {
            Log.e(TAG, "fromJson:  " + e.getMessage());
            return null;
        }

    }

    /**
     * Converts any object to another type by writing it to JSON and parsing that text as the
     * target type, for example a map into a bean.
     */
    public static <T> T fromJson(Object object, Type type) {
        try {
            return getInstance().fromJson(toJson(object), type);
        } catch (JsonIOException | JsonSyntaxException e) {
            Log.e(TAG, "fromJson:  " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return getInstance().fromJson(json, type);
        } catch (JsonIOException | JsonSyntaxException e) {
            Log.e(TAG, "fromJson:  " + e.getMessage());
            return null;
        }
    }

    /**
     * Exceptions from serialization propagate to the caller.
     */
    public static String toJson(Object src) {
        return getInstance().toJson(src);
    }


    public static String toJson(Object src, Type typeOfSrc) {
        return getInstance().toJson(src, typeOfSrc);
    }

}
