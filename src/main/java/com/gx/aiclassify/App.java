/*
 * Sets up app-wide state when the process starts: static access to the app and its context, the
 * utilcode library, and the dependency component that screens build on. It also keeps string
 * settings in a private preferences file named config.
 */
package com.gx.aiclassify;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import app.di.AppModule;
import app.injection.ActivityDependencies;
import app.injection.ModuleComponentImpl;

/**
 * The application: a key/value config store (token, userId, first, ...) and the app-wide
 * dependencies the activity and fragment components are built with.
 */
public class App extends Application {

    public static Context appContext;
    private static App instance;
    private ActivityDependencies dependencies;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first, so getInstance and getAppContext return null only before
        // onCreate has run.
        instance = this;
        appContext = getApplicationContext();
        // utilcode (NetworkUtils) is initialised by its own provider where manifests are merged
        Utils.init(this);
        // Built once here; BaseActivity and BaseMvpFragment pass it to every screen's component.
        dependencies = ModuleComponentImpl.builder().setModule(new AppModule(this)).build();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public ActivityDependencies getDependencies() {
        return dependencies;
    }

    private SharedPreferences config() {
        return getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Never null: a missing key reads as "". */
    public String readConfig(String key) {
        return config().getString(key, "");
    }

    public void writeConfig(String key, String value) {
        // apply writes to disk in the background, but a read straight afterwards already sees the
        // new value in memory.
        config().edit().putString(key, value).apply();
    }

    public void clearConfig() {
        config().edit().clear().apply();
    }
}
