/*
 * Maps each transport Priority to a small integer code and back. A HashMap holds the forward
 * direction and a SparseArray built from it holds the reverse. Both are filled once in the static
 * initializer, so toValue and fromValue agree for the three mapped priorities.
 */
package app.priority;

import app.gesture.StringFormatter;

import android.util.SparseArray;

import java.util.HashMap;

import transport.Priority;

public final class PriorityMapping {
    public static final SparseArray<Priority> sparseArray = new SparseArray<>();

    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);

        priorityToValue.put(Priority.HIGHEST, 2);

        // The reverse table is built by walking the forward map, so HIGHEST -> 2 also yields 2 ->
        // HIGHEST.
        for (Priority p : priorityToValue.keySet()) {
            sparseArray.append(priorityToValue.get(p), p);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * A code with no entry, such as 3 or -1, throws IllegalArgumentException rather than returning
     * null.
     */
    public static Priority fromValue(int priority) {
        Priority result = sparseArray.get(priority);
        if (result == null) {
            throw new IllegalArgumentException(StringFormatter.format(priority, "Unknown Priority for value "));
        }
        return result;
    }



}
