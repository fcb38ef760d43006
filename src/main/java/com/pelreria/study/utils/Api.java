package com.pelreria.study.utils;

/**
 * Address of the server that answers the update check and the notice; a setting of its own
 * (APP_API_URL), apart from API_URL.
 */
public class Api {

    public static String getApiUrl() {
        // Read on every call, under its own key.
        return PropertiesUtil.getProperties(null).getProperty("APP_API_URL");
    }
}
