/*
 * A FlexibleAdapter over reminder items, built with no initial items, that also carries a change
 * flag and two callbacks that other code assigns.
 */
package com.brivirel.productive.ui.screens.reminders;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ReminderFormState extends FlexibleAdapter<ReminderViewHolderAdapter<?>> {
    public boolean hasChanges;
    /**
     * Takes an item, an Integer and a Boolean, and stays null until it is assigned.
     */
    public Function3<ReminderViewHolderAdapter<?>, Integer, Boolean, Unit> habitState;
    public Function2<ReminderViewHolderAdapter<?>, Integer, Unit> presenter;

    public ReminderFormState() {
        super(null);
    }
}
