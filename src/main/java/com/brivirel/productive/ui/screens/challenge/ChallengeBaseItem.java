/*
 * Abstract base for challenge list items that passes the item id to IdentifiedItem and declares
 * Serializable for every subclass.
 */
package com.brivirel.productive.ui.screens.challenge;

import app.ids.IdentifiedItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;

public abstract class ChallengeBaseItem<VH extends FlexibleViewHolder>
        extends IdentifiedItem<VH>
        implements Serializable {

    public ChallengeBaseItem(String itemId) {
        super(itemId);
    }
}
