/*
 * On click, tells onSwipe (if set) the value 1. It then registers a SwipeButtonBitmap carrying the
 * record's remaining range up to maxProgress and smoothly closes the drawer.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipeNextClickListener implements View.OnClickListener {
    public final RecordsController controller;
    public final DrawerConsumer gesture;
    public final RecordItem record;

    public SwipeNextClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller) {
        this.controller = controller;
        this.gesture = gesture;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> onSwipe = this.controller.onSwipe;
        if (onSwipe != null) {
            onSwipe.invoke(1);
        }
        RecordItem record = this.record;
        // The amount is maxProgress - progress; for example, 10 - 4 = 6. It is not capped, unlike
        // in the limit and one-step listeners.
        SwipeButtonBitmap callback = new SwipeButtonBitmap(record.maxProgress - record.progress, record, this.controller);
        SwipeConsumer consumer = this.gesture;
        consumer.addListener(callback);
        consumer.close(true);
    }
}
