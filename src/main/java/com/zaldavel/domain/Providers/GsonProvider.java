package com.zaldavel.domain.Providers;

import com.google.gson.Gson;

/**
 * One Gson for the app; PrefManagerSync stores BookPref as JSON with it.
 */
public class GsonProvider {

    private static GsonProvider instance;

    private final Gson gson = new Gson();

    public static synchronized GsonProvider getInstance() {
        if (instance == null)
            instance = new GsonProvider();
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
