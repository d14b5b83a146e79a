/*
 * A one-shot layout listener that sizes the view it is attached to from the holder's expanded
 * state, then shows or hides two related views to match that state.
 */
package com.brivirel.productive.ui.screens.reminders;

import android.view.View;
import android.view.ViewGroup;

public final class ReminderLayoutListener implements View.OnLayoutChangeListener {
        public final View firstView;
        public final CollapsibleReminderItem holder;
        public final View secondView;

        public ReminderLayoutListener(CollapsibleReminderItem holder, View firstView, View secondView) {
            this.holder = holder;
            this.firstView = firstView;
            this.secondView = secondView;
        }

        @Override // android.view.View.OnLayoutChangeListener
        public void onLayoutChange(View v, int bl, int bt, int br, int bb, int ol, int ot, int or, int ob) {
            // Removed first so that the height and visibility changes below run for this one
            // layout pass only.
            v.removeOnLayoutChangeListener(this);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = this.holder.heightFor(v, this.holder.getExpanded());
            int i = 4;
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the first view shows only when the
            // holder is expanded and the divider is enabled.
            this.firstView.setVisibility(this.holder.getExpanded() && this.holder.getEnableDivider() ? 0 : 4);
            View view = this.secondView;
            if (this.holder.getExpanded()) {
                i = 0;
            }
            view.setVisibility(i);
        }
    }
