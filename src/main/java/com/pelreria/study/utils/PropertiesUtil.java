package com.pelreria.study.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings, assets/config.properties (API_URL and the other server addresses).
 */
public class PropertiesUtil {

    /**
     * @param context any context, or null for the application's own
     */
    public static Properties getProperties(Context context) {
        Properties properties = new Properties();
        Context from = context != null ? context : MyApplication.getContext();
        // try-with-resources closes the asset stream even when load throws.
        try (InputStream in = from.getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is only logged, so callers get empty or partly filled
            // properties, never null.
            e.printStackTrace();
        }
        return properties;
    }
}
