// Stand-in for Cloud Firestore (not served); see FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public Object get(String field) {
        return fields.get(field);
    }

    /**
     * A new valueType whose setters receive the fields of the same name (setTmdb_id gets
     * "tmdb_id"); nested values are converted with Gson.
     */
    public <T> T toObject(Class<T> valueType) {
        Gson gson = new Gson();
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                if (name.length() < 4 || !name.startsWith("set") || setter.getParameterTypes().length != 1) continue;
                String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (fields.containsKey(field)) {
                    Object value = gson.fromJson(gson.toJsonTree(fields.get(field)), setter.getGenericParameterTypes()[0]);
                    setter.invoke(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map document " + id + " to " + valueType.getName(), e);
        }
    }
}
