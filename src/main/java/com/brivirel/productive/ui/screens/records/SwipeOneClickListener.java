/*
 * On click, registers a SwipeButtonBitmap whose amount is at most one and smoothly closes the
 * drawer.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipeOneClickListener implements View.OnClickListener {
    public final DrawerConsumer gesture;
    public final RecordItem record;
    public final RecordsController controller;

    public SwipeOneClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller) {
        this.gesture = gesture;
        this.record = record;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RecordItem record = this.record;
        // The amount is min(1, maxProgress - progress): 4 remaining gives 1, 0 gives 0, and a
        // negative remainder passes through unchanged.
        SwipeButtonBitmap callback = new SwipeButtonBitmap(Math.min(1, record.maxProgress - record.progress), record, this.controller);
        SwipeConsumer consumer = this.gesture;
        consumer.addListener(callback);
        consumer.close(true);
    }
}
