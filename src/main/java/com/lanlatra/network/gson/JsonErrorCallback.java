package com.lanlatra.network.gson;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/**
 * gson 异常回调
 */
public interface JsonErrorCallback {
    /**
     * 当类型与 json不匹配时，回调此处
     *
     * @param type     json对应的java类型
     * @param fieldName json字段名称
     * @param jsonToken json字段对应的类型
     */
    void onTypeException(TypeToken<?> type, String fieldName, JsonToken jsonToken);

}
