package com.fcxx.blob.hcdpp.ug.mig;

import android.app.Application;

import app.internal.launch.AppContextHolder;

/**
 * Starts the add-on layer when the game's process starts.
 */
public class StartupApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = this;
    }
}
