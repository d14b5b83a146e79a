/*
 * An abstract base for reminder list items; each is built with a String id passed to
 * IdentifiedItem and is Serializable.
 */
package com.brivirel.productive.ui.screens.reminders;

import app.ids.IdentifiedItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;

public abstract class ReminderViewHolderAdapter<VH extends FlexibleViewHolder> extends IdentifiedItem<VH> implements Serializable {
    public ReminderViewHolderAdapter(String id) {
        super(id);
    }
}
