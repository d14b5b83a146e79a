/*
 * Abstract serializable base for reminder items, keyed by the string id handed to IdentifiedItem.
 * Subclasses choose the FlexibleViewHolder type.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder;

import app.ids.IdentifiedItem;

import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;

public abstract class ReminderItemAdapter<VH extends FlexibleViewHolder> extends IdentifiedItem<VH>
        implements Serializable {

    public ReminderItemAdapter(String id) {
        super(id);
    }
}
