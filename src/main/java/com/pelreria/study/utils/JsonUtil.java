package com.pelreria.study.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON to bean conversion with fastjson.
 */
public class JsonUtil {

    /**
     * @return the bean, or null when json is not a JSON object of that shape
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        // Any parse failure is logged and turned into null rather than thrown.
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
