/*
 * On click, tells the controller's onSwipe callback (if set) the value 2. It then registers a
 * SwipeButtonBitmap carrying the negative of the record's maxProgress and closes the drawer
 * smoothly.
 */
package com.brivirel.productive.ui.screens.records;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.billy.android.swipe.consumer.DrawerConsumer;

import com.billy.android.swipe.SwipeConsumer;

public final class SwipeBackClickListener implements View.OnClickListener {
    public final RecordsController controller;
    public final DrawerConsumer gesture;
    public final RecordItem record;

    public SwipeBackClickListener(DrawerConsumer gesture, RecordItem record, RecordsController controller) {
        this.controller = controller;
        this.gesture = gesture;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        Function1<Integer, Unit> onSwipe = this.controller.onSwipe;
        if (onSwipe != null) {
            onSwipe.invoke(2);
        }
        RecordItem record = this.record;
        // The amount is -maxProgress; for example, maxProgress 5 gives -5.
        SwipeButtonBitmap callback = new SwipeButtonBitmap(-record.maxProgress, record, this.controller);
        SwipeConsumer consumer = this.gesture;
        // The callback is added before close(true) so it is already registered when the close
        // begins.
        consumer.addListener(callback);
        consumer.close(true);
    }
}
