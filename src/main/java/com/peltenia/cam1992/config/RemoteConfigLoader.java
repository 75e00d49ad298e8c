/*
 * fetch checks for a network through AppUtils and then either asks Firebase for fresh values or
 * answers at once from AppPrefs. On a successful fetch, the "android_config" string is parsed with
 * Gson, saved through AppPrefs.setRemoteConfig and passed to onLoaded. onFailed is called only
 * when that successful fetch parses to null. Every listener call is skipped when listener is null.
 */
package com.peltenia.cam1992.config;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import com.peltenia.cam1992.model.RemoteConfigModel;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.PhotoUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the app's config from Firebase Remote Config and caches it in {@link AppPrefs}.
 * Without network, or when fetching fails, the cached config is handed to the listener.
 */

public final class RemoteConfigLoader {
    /**
     * Private; the static instance exists only as the object passed to getTag for log tags.
     */
    private RemoteConfigLoader() {
    }

    /**
     * onLoaded receives either freshly fetched values or the cached ones. onFailed fires only when
     * a fetched string yields no model.
     */
    public interface Listener {
        void onLoaded(@NotNull RemoteConfigModel config);

        void onFailed();
    }

    public final static RemoteConfigLoader instance = new RemoteConfigLoader();

    /**
     * Works from the calling thread and returns before a fetch finishes, except with no network,
     * where the listener runs before return.
     */
    public final static void fetch(@NotNull Activity activity, Listener listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        final FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseConfig, "FirebaseRemoteConfig.getInstance()");
        // Builds settings with the builder's defaults and applies them again on each call.
        firebaseConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().build());
        if (AppUtils.isNetworkAvailable(activity)) {
            Task<Boolean> task = firebaseConfig.fetchAndActivate();
            // Bound to the activity, so this callback is removed once the activity stops and is
            // not delivered after that.
            task.addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                @Override
                public final void onComplete(@NotNull Task<Boolean> task) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    Log.d(ViewExtensionsKt.getTag(instance), "FirebaseRemoteUtils:addOnCompleteListener " + task.isSuccessful());
                    if (task.isSuccessful()) {
                        String remoteConfigString = firebaseConfig.getString("android_config");
                        Intrinsics.checkNotNullExpressionValue(remoteConfigString, "instance.getString(REMOTE_CONFIG_KEY)");
                        Log.e(ViewExtensionsKt.getTag(instance), "remoteConfigString: " + remoteConfigString);
                        // An empty "android_config" string makes Gson return null, which leads to
                        // onFailed and leaves the cached config unchanged. Invalid JSON throws
                        // inside this callback.
                        RemoteConfigModel config = new Gson().fromJson(remoteConfigString, RemoteConfigModel.class);
                        if (PhotoUtils.isNotNull(config)) {
                            AppPrefs prefs = AppPrefs.Companion.get();
                            Intrinsics.checkNotNull(prefs);
                            prefs.setRemoteConfig(config);
                            if (listener != null) {
                                listener.onLoaded(config);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }
                    } else if (listener != null) {
                        AppPrefs prefs = AppPrefs.Companion.get();
                        Intrinsics.checkNotNull(prefs);
                        listener.onLoaded(prefs.getRemoteConfig());
                    }

                }
            });
            // Not bound to the activity. A failed task triggers this and the complete listener;
            // only the complete listener hands on the cached config.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(@NotNull Exception e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Logs only; this callback sends nothing to the listener.
                    Log.d(ViewExtensionsKt.getTag(instance), "remoteConfigString: " + e);
                }
            });
        } else if (listener != null) {
            // No network: the cached or built-in config reaches the listener during this call.
            AppPrefs prefs = AppPrefs.Companion.get();
            Intrinsics.checkNotNull(prefs);
            listener.onLoaded(prefs.getRemoteConfig());
        }
    }
}
