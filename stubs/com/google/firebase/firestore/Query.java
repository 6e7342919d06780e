// Stand-in for Cloud Firestore (not served); see FirebaseFirestore.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The documents of one collection whose fields equal the given values.
 */
public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    final Map<String, Object> equalTo;

    Query(FirebaseFirestore firestore, String collectionPath, Map<String, Object> equalTo) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalTo = equalTo;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> conditions = new LinkedHashMap<>(equalTo);
        conditions.put(field, value);
        return new Query(firestore, collectionPath, conditions);
    }

    /**
     * Runs the query; the task completes on the main looper.
     */
    public Task<QuerySnapshot> get() {
        final TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(new QuerySnapshot(matches()));
            }
        });
        return source.getTask();
    }

    private List<DocumentSnapshot> matches() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            Object collection = firestore.collections.get(collectionPath);
            if (!(collection instanceof Map)) return documents;
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) collection).entrySet()) {
                if (!(entry.getValue() instanceof Map)) continue;
                Map<String, Object> fields = (Map<String, Object>) entry.getValue();
                boolean match = true;
                for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
                    match &= Objects.equals(fields.get(condition.getKey()), condition.getValue());
                }
                if (match) documents.add(new DocumentSnapshot(entry.getKey(), fields));
            }
        }
        return documents;
    }
}
