package com.solnetro.base.apputil.utils;

import com.google.gson.Gson;

/**
 * One Gson shared by the API classes that parse JSON responses into their models.
 */
public final class GsonSingleton {
    private static final GsonSingleton instance = new GsonSingleton();

    private final Gson gson = new Gson();

    private GsonSingleton() {
    }

    public static GsonSingleton getInstance() {
        return instance;
    }

    /** The JSON text parsed into the given type; null for null or empty text. */
    public <T> T getObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public Gson getGson() {
        return gson;
    }
}
