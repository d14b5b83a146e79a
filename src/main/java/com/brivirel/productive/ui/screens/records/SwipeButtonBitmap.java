package com.brivirel.productive.ui.screens.records;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Added by a rear button of a record row just before the row closes: once closed, it reports the
 * record, the side it was opened to and the button's amount to the adapter's move callback, then
 * detaches so it reports once.
 */
public final class SwipeButtonBitmap extends SimpleSwipeListener {
    public final int amount;
    public final RecordItem record;
    public final RecordsController controller;

    public SwipeButtonBitmap(int amount, RecordItem record, RecordsController controller) {
        this.amount = amount;
        this.record = record;
        this.controller = controller;
    }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
        consumer.removeListener(this);
        Function3<RecordItem, Integer, Integer, Unit> moveCallback = controller.moveCallback;
        if (moveCallback != null) {
            moveCallback.invoke(record, direction, amount);
        }
    }
}
