package com.brivirel.productive.ui.screens.new_habit;

import android.content.Context;

/**
 * Holds a single Context, fixed at construction and exposed as a final field.
 */
public final class HabitContextHolder {
    public final Context context;

    public HabitContextHolder(Context context) {
        this.context = context;
    }
}
