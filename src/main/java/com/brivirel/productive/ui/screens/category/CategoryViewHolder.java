/*
 * FlexibleAdapter of category items, created with a null item list, that holds the nullable click
 * and action handlers the item listeners read on each click.
 */
package com.brivirel.productive.ui.screens.category;

public final class CategoryViewHolder extends eu.davidea.flexibleadapter.FlexibleAdapter<CategoryBaseItem<?>> {

    public kotlin.jvm.functions.Function2<CategoryBaseItem<?>, Integer, kotlin.Unit> itemClickHandler;

    public kotlin.jvm.functions.Function2<CategoryBaseItem<?>, Integer, kotlin.Unit> itemActionHandler;

    public CategoryViewHolder() {
        super(null);
    }
}
