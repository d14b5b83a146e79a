/*
 * One-shot layout listener. On the first layout change it unregisters itself, measures the view
 * with ViewBounds.boundsOf, and reports the rect and its stored index to the controller's
 * onRectChanged if that callback is set.
 */
package com.brivirel.productive.ui.screens.records;

import android.graphics.Rect;
import android.view.View;

import views.ViewBounds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecordsLayoutListener implements View.OnLayoutChangeListener {
    public final RecordsController controller;
    public final int index;

    public RecordsLayoutListener(RecordsController controller, int id) {
        this.controller = controller;
        this.index = id;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes it fire once; without this, every later layout pass
        // would report again.
        view.removeOnLayoutChangeListener(this);
        Rect viewRect = ViewBounds.boundsOf(view);
        // The callback is read at layout time, so one set after registration is still used.
        Function2<Rect, Integer, Unit> callback = controller.onRectChanged;

        if (callback != null) {
            callback.invoke(viewRect, index);
        }
    }
}
