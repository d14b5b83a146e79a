/*
 * On click, registers a SwipeButtonBitmap whose amount is at most zero, taken from the record's
 * remaining value, and smoothly closes the drawer.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipeEdgeClickListener implements View.OnClickListener {
    public final DrawerConsumer gesture;
    public final RecordItem record;
    public final RecordsController controller;

    public SwipeEdgeClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller) {
        this.gesture = gesture;
        this.record = record;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RecordItem record = this.record;
        // min(0, -remaining) is never positive: remaining 3 gives -3, while remaining -2 gives
        // min(0, 2) = 0.
        SwipeButtonBitmap callback = new SwipeButtonBitmap(Math.min(0, -record.remaining), record, this.controller);
        SwipeConsumer consumer = this.gesture;
        consumer.addListener(callback);
        consumer.close(true);
    }
}
