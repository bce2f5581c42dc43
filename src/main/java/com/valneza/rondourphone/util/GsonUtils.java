package com.valneza.rondourphone.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.util.GsonUtil;

import java.util.List;

/**
 * App-side names for com.tools.util.GsonUtil, plus reading a JSON array into a list.
 */
public class GsonUtils extends GsonUtil {

    /**
     * Reads one JSON object into a bean (fromJson2).
     */
    public static <T> T parserJsonToArrayBean(String json, Class<T> clazz) {
        return fromJson2(json, clazz);
    }

    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJsonString(Object object) {
        return toJson2(object);
    }
}
