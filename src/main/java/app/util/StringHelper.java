/*
 * Two small builders: a StringBuilder seeded with a starting string, and a one-item ArrayList that
 * stays mutable, so more items can be added later.
 */
package app.util;

import java.util.ArrayList;

public class StringHelper {

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * A new list holding just item.
     */
    public static <T> ArrayList<T> listOf(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
