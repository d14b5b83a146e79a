/*
 * On click, registers a SwipeButtonBitmap whose amount is the given amount clamped to at most
 * zero, then smoothly closes the drawer.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipeStepClickListener implements View.OnClickListener {
    public final DrawerConsumer gesture;
    public final RecordItem record;
    public final RecordsController controller;
    public final int amount;

    public SwipeStepClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller, int amount) {
        this.gesture = gesture;
        this.record = record;
        this.controller = controller;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        // The amount is min(amount, 0): amount 3 gives 0, and amount -2 gives -2.
        int min = Math.min(this.amount, 0);
        RecordItem record = this.record;
        // A null record throws NullPointerException here, before any callback is built or added.
        record.getClass();
        SwipeButtonBitmap callback = new SwipeButtonBitmap(min, record, this.controller);
        SwipeConsumer consumer = this.gesture;
        consumer.addListener(callback);
        consumer.close(true);
    }
}
