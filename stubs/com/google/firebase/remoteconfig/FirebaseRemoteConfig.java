// Stand-in for Firebase Remote Config: fetchAndActivate reads the values from a local JSON file
// ({"key": "string value", ...}) named by the system property "cam1992.remoteconfig.file".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no settings to apply. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Succeeds with whether the values changed; fails when the file is unset, missing or bad. */
    public Task<Boolean> fetchAndActivate() {
        // Reads the file on the calling thread at every call, with no cache or fetch interval; the
        // library fetches asynchronously and throttles by its minimum fetch interval.
        String file = System.getProperty("cam1992.remoteconfig.file");
        if (file == null) return Tasks.forException(new FileNotFoundException("cam1992.remoteconfig.file is not set"));
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, String> read = new Gson().fromJson(in,
                    TypeToken.getParameterized(Map.class, String.class, String.class).getType());
            if (read == null) throw new IllegalStateException(file + " is empty");
            boolean changed = !read.equals(values);
            values.clear();
            values.putAll(read);
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The activated value, or "" for an unknown key. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
