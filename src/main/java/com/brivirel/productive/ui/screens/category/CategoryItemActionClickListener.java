package com.brivirel.productive.ui.screens.category;

import android.view.View;

public final class CategoryItemActionClickListener implements View.OnClickListener {
    public final Me.d_2 adapter;
    public final PresetItem item;
    public final int position;

    public CategoryItemActionClickListener(Me.d_2 adapter, PresetItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // adapter must be a CategoryViewHolder. The handler is read at click time, so one set
        // after binding still applies.
        A7.d_2 actionHandler = ((CategoryViewHolder) this.adapter).itemActionHandler;
        if (actionHandler != null) {
            // Uses the position captured when the listener was built.
            actionHandler.invoke(item, this.position);
        }
    }
}
