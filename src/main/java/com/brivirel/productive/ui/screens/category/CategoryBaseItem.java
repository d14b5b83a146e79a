/*
 * Abstract base for category list items that passes the item id to IdentifiedItem and declares
 * Serializable for every subclass.
 */
package com.brivirel.productive.ui.screens.category;

import eu.davidea.viewholders.FlexibleViewHolder;

import app.ids.IdentifiedItem;

import java.io.Serializable;

public abstract class CategoryBaseItem<VH extends FlexibleViewHolder>
        extends IdentifiedItem<VH>
        implements Serializable {

    public CategoryBaseItem(String itemId) {
        super(itemId);
    }
}
