/*
 * Converts between JSON text and objects through Gson, creating a new Gson instance on each call.
 */
package com.tools.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Json 工具类，进行 Json  与对象转换
 */
public class GsonUtil{


    public static <T> T fromJson2(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonParser parser = new JsonParser() ;
        JsonElement element = parser.parse(json) ;

        //创建Gson对象
        Gson gson = new Gson() ;
        // A JSON null, or any top level that is not an object such as an array or a bare number,
        // gives null instead of a mapped value.
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return gson.fromJson(element, classOfT);
        }
        return null;
    }

    public static String toJson2(Object object) {
        if (object == null) {
            throw new RuntimeException("对象不能为空");
        }
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
