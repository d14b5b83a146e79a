/*
 * On click, registers a SwipeButtonBitmap carrying -maxProgress and smoothly closes the drawer.
 * Unlike the back listener, it does not call onSwipe.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipePrevClickListener implements View.OnClickListener {
    public final DrawerConsumer gesture;
    public final RecordItem record;
    public final RecordsController controller;

    public SwipePrevClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller) {
        this.gesture = gesture;
        this.record = record;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RecordItem record = this.record;
        // For example, maxProgress 5 gives an amount of -5.
        SwipeButtonBitmap callback = new SwipeButtonBitmap(-record.maxProgress, record, this.controller);
        SwipeConsumer consumer = this.gesture;
        consumer.addListener(callback);
        consumer.close(true);
    }
}
