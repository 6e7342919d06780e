// Stand-in for Firebase Realtime Database (not served): a small in-memory store. It starts from the
// "database" object of the JSON file named by the system property like.firebase.data (no property:
// an empty store); writes update the store, not the file.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root;

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    /**
     * The database.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            Map<String, Object> root = null;
            String file = System.getProperty("like.firebase.data");
            if (file != null) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    Map<String, Object> data = new Gson().fromJson(reader, Map.class);
                    if (data != null) root = (Map<String, Object>) data.get("database");
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
            instance = new FirebaseDatabase(root != null ? root : new LinkedHashMap<String, Object>());
        }
        return instance;
    }

    /**
     * The reference to path.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map) node).get(key);
        }
        return node;
    }

    synchronized void write(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (keys[i].isEmpty()) continue;
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
    }
}
