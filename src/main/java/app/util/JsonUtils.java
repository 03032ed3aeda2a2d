/*
 * Parses JSON text into an object of the given class through one shared Gson instance.
 */
package app.util;

import com.google.gson.Gson;

/**
 * Reads JSON text into objects with Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
