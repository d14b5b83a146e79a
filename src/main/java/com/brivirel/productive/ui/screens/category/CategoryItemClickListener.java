/*
 * Click listener tied to one PresetItem and its adapter position that forwards both to the
 * adapter's itemClickHandler.
 */
package com.brivirel.productive.ui.screens.category;

import android.view.View;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter;
    public final PresetItem item;
    public final int position;

    public CategoryItemClickListener(eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter, PresetItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter must be a CategoryViewHolder or this cast throws. The handler is read on
        // each click, so one set after binding is used, and a null handler ignores the click.
        kotlin.jvm.functions.Function2<CategoryBaseItem<?>, Integer, kotlin.Unit> clickHandler = ((CategoryViewHolder) this.adapter).itemClickHandler;
        if (clickHandler != null) {
            clickHandler.invoke(item, this.position);
        }
    }
}
