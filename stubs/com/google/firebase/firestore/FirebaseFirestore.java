// Stand-in for Cloud Firestore (not served): a small in-memory store. It holds the "firestore"
// object of the JSON file named by the system property like.firebase.data (no property: an empty
// store), laid out as { collection: { documentId: { field: value } } }.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, Object> collections;

    private FirebaseFirestore(Map<String, Object> collections) {
        this.collections = collections;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            Map<String, Object> collections = null;
            String file = System.getProperty("like.firebase.data");
            if (file != null) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    Map<String, Object> data = new Gson().fromJson(reader, Map.class);
                    if (data != null) collections = (Map<String, Object>) data.get("firestore");
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
            instance = new FirebaseFirestore(collections != null ? collections : new LinkedHashMap<String, Object>());
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
