package com.brivirel.productive.ui.screens.records;

import android.graphics.Rect;
import android.view.View;

import app.errors.NoWhenBranchException;
import app.externalids.StartupActions;
import app.flow.ParserUtils;
import app.functions.ConverterFunction;
import app.outcome.None;
import app.outcome.Outcome;
import app.outcome.Some;
import app.swipe.SwipeListenerAdapter;
import app.util.BitMaskUtils;
import zenrotec.RectCallback;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public final class RecordsSwipeListener extends SwipeListenerAdapter {
    public final RecordsController controller;
    public final RecordItem state;
    public final RecordItem.RecordViewHolder holder;

    public RecordsSwipeListener(RecordsController controller, RecordItem record, RecordItem.RecordViewHolder holder) {
        this.controller = controller;
        this.state = record;
        this.holder = holder;
    }

    /**
     * Direction 1 counts the front binding's buttons and 2 the rear-right binding's. Any other
     * direction counts as no buttons.
     */
    @Override
    public final void onSwipeDirection(SwipeConsumer base, int direction) {
        RecordItem.RecordViewHolder bindingDecorator = holder;
        Outcome optional;
        if (direction != 1) {
            optional = direction != 2 ? None.INSTANCE : ParserUtils.optionalOf(bindingDecorator.rearRightBinding.buttons);
        } else {
            optional = ParserUtils.optionalOf(bindingDecorator.frontBinding.buttons);
        }
        int count = 1;
        // mapped must be None or Some holding a Number; any other Outcome throws
        // NoWhenBranchException.
        Outcome mapped = optional.map(new ConverterFunction(1)).map(new StartupActions(3));
        int itemCount;
        if (mapped instanceof None) {
            itemCount = 0;
        } else {
            if (!(mapped instanceof Some)) {
                throw new NoWhenBranchException();
            }
            itemCount = ((Number) ((Some) mapped).value).intValue();
        }
        if (base != null) {
            // Mode is 1 for zero or one item and 3 for more than one. Nothing is set when base is
            // null.
            if (itemCount > count) {
                count = 3;
            }
            base.swipeMode = count;
        }
    }

    @Override
    public final void onSwipeReady(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
        RecordsController controller = this.controller;
        RecordItem record = this.state;
        // Only the record at position 0 reports its rect. Records at other positions do nothing
        // here.
        if (controller.positionOf(record) == 0) {
            View frontView = this.holder.frontBinding.content;
            // A rect read before layout would not be final, so an unlaid view gets a layout
            // listener instead. On the laid-out path, a null onRectChanged means nothing is
            // reported.
            if (frontView.isLaidOut() && !frontView.isLayoutRequested()) {
                Rect viewRect = BitMaskUtils.getViewRect(frontView);
                RectCallback onRectChanged = controller.onRectChanged;
                if (onRectChanged != null) {
                    onRectChanged.invoke(viewRect, direction);
                    return;
                }
            } else {
                frontView.addOnLayoutChangeListener(new RecordsLayoutListener(controller, direction));
            }
        }
    }
}
