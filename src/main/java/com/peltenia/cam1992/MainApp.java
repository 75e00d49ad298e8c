/*
 * Application subclass that stores itself in a static field during onCreate and then calls
 * AppPrefs.Companion.get(). Code that runs after onCreate can reach the application through
 * getInstance or the companion.
 */
package com.peltenia.cam1992;

import android.app.Application;

import com.peltenia.cam1992.config.AppPrefs;

public final class MainApp extends Application {
    /**
     * Stays null until onCreate has run.
     */
    private static MainApp instance;
    public static final Companion companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        public final MainApp getInstance() {
            return MainApp.getInstance();
        }
    }

    public static final MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.Companion.get();
    }
}
