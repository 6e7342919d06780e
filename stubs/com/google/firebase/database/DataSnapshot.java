// Stand-in for Firebase Realtime Database (not served); see FirebaseDatabase.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * The value as valueType, null when there is none. JSON numbers are stored as Double, so a
     * Float is converted.
     */
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Float.class && value instanceof Number) {
            return valueType.cast(((Number) value).floatValue());
        }
        return valueType.cast(value);
    }
}
