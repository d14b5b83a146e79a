/*
 * Swipe listener bound to one record row. When a swipe direction is chosen, it sets the consumer's
 * swipeMode from how many rear buttons on that side are visible. When a swipe opens on the first
 * record row, it reports the front view's bounds and the direction to the controller's
 * onRectChanged, either right away or after the next layout.
 */
package com.brivirel.productive.ui.screens.records;

import android.graphics.Rect;
import android.view.View;

import android.view.ViewGroup;

import com.billy.android.swipe.listener.SimpleSwipeListener;
import views.ViewBounds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public final class RecordsSwipeListener extends SimpleSwipeListener {
    public final RecordsController controller;
    /**
     * The record this row shows; it is checked against the controller's position lookup when a
     * swipe opens.
     */
    public final RecordItem state;
    public final RecordItem.RecordViewHolder holder;

    public RecordsSwipeListener(RecordsController controller, RecordItem record, RecordItem.RecordViewHolder holder) {
        this.controller = controller;
        this.state = record;
        this.holder = holder;
    }

    /**
     * Direction 1 counts the rear-left binding's buttons and 2 the rear-right binding's. Any other
     * direction counts as no buttons.
     */
    @Override
    public final void onSwipeDirection(SwipeConsumer base, int direction) {
        RecordItem.RecordViewHolder bindingDecorator = holder;
        ViewGroup buttons = direction == 1 ? bindingDecorator.rearLeftBinding.contentLayout
                : direction == 2 ? bindingDecorator.rearRightBinding.contentLayout : null;
        // swipeMode is 1 unless more than one button is visible, in which case it is 3. For
        // example, 2 visible buttons give 3, while 1 or 0 give 1.
        int count = 1;
        int itemCount = 0;
        if (buttons != null) {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                if (buttons.getChildAt(i).getVisibility() == View.VISIBLE) {
                    itemCount++;
                }
            }
        }
        // A null consumer leaves everything unchanged; the button count is still taken.
        if (base != null) {
            if (itemCount > count) {
                count = 3;
            }
            base.swipeMode = count;
        }
    }

    @Override
    public final void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
        RecordsController controller = this.controller;
        RecordItem record = this.state;
        // Only the first record row (headers not counted) reports its rect. Other records do nothing
        // here.
        if (controller.getSameTypePositionOf(record) == 0) {
            View frontView = this.holder.frontBinding.contentLayout;
            // Measuring is only sound after layout has finished. If the view is not laid out yet,
            // a RecordsLayoutListener reports once the next layout completes.
            if (frontView.isLaidOut() && !frontView.isLayoutRequested()) {
                Rect viewRect = ViewBounds.boundsOf(frontView);
                Function2<Rect, Integer, Unit> onRectChanged = controller.onRectChanged;
                // With no callback set, nothing is reported and no listener is added.
                if (onRectChanged != null) {
                    onRectChanged.invoke(viewRect, direction);
                    return;
                }
            } else {
                // The swipe direction is passed as the listener's index, so it reaches
                // onRectChanged either way.
                frontView.addOnLayoutChangeListener(new RecordsLayoutListener(controller, direction));
            }
        }
    }
}
