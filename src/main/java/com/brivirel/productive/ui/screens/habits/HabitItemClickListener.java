/*
 * Click listener bound to one adapter row. On each click it reads the navigator callback from the
 * adapter and passes it the RegularHabitItem and the row's position. While no navigator is set,
 * clicks do nothing.
 */
package com.brivirel.productive.ui.screens.habits;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;

import kotlin.jvm.functions.Function2;

import app.strings2.HolderBase;

public final class HabitItemClickListener implements View.OnClickListener {
    public final FlexibleAdapter holder;
    public final RegularHabitItem callback;
    public final int position;

    public HabitItemClickListener(FlexibleAdapter holder, RegularHabitItem callback, int position) {
        this.holder = holder;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if the adapter is not a HolderBase.
        Function2<Object, Object, ?> forwarder = ((HolderBase) holder).navigator;
        if (forwarder != null) {
            // The position is the one captured at construction, not looked up again at click time.
            // It is boxed to fit Function2's object arguments.
            Integer index = position;
            forwarder.invoke(callback, index);
        }
    }
}
