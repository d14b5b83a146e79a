/*
 * Abstract item base that forwards its string id to the IdentifiedItem constructor and adds
 * Serializable, parameterised by a FlexibleViewHolder subtype.
 */
package com.brivirel.productive.ui.screens.create_habit;

import java.io.Serializable;

import app.ids.IdentifiedItem;

public abstract class CreateHabitBaseAdapter<VH extends eu.davidea.viewholders.FlexibleViewHolder> extends IdentifiedItem<VH> implements Serializable {

    public CreateHabitBaseAdapter(String id) {
        super(id);
    }
}
