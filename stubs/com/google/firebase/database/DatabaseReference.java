// Stand-in for a Firebase Realtime Database reference: setValue writes the value as JSON (Gson) to
// <cam1992.database.dir>/<path>.json, each path segment a folder; with the property unset it writes nothing.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Joins any name, where the library rejects one holding '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path + "/" + name);
    }

    public Task<Void> setValue(Object value) {
        String dir = System.getProperty("cam1992.database.dir");
        if (dir == null) return Tasks.forResult(null);
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(value, out);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
