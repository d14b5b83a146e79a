/*
 * On click, registers a SwipeButtonBitmap whose amount is capped by the given limit, then smoothly
 * closes the drawer.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipeLimitClickListener implements View.OnClickListener {
    public final DrawerConsumer gesture;
    public final RecordItem record;
    public final RecordsController controller;
    public final int limit;

    public SwipeLimitClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller, int limit) {
        this.gesture = gesture;
        this.record = record;
        this.controller = controller;
        this.limit = limit;
    }

    @Override
    public final void onClick(View view) {
        RecordItem record = this.record;
        // The amount is min(limit, maxProgress - progress). With limit 5, maxProgress 10 and
        // progress 8 it is 2; with progress 2 it is 5.
        SwipeButtonBitmap callback = new SwipeButtonBitmap(Math.min(this.limit, record.maxProgress - record.progress), record, this.controller);
        SwipeConsumer consumer = this.gesture;
        consumer.addListener(callback);
        consumer.close(true);
    }
}
