package com.brivirel.productive.ui.screens.new_habit.reminder;

import O5.b_2;

import Re.c_2;

import java.io.Serializable;

/**
 * Serializable, so subclass fields must also be serializable. The id goes unchanged to the
 * superclass.
 */
public abstract class ReminderItemAdapter<VH extends c_2> extends b_2<VH>
        implements Serializable {

    public ReminderItemAdapter(String id) {
        super(id);
    }
}
