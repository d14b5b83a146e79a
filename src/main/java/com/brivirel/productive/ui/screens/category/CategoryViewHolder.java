package com.brivirel.productive.ui.screens.category;

public final class CategoryViewHolder extends Me.d_2<CategoryBaseItem<?>> {

    /**
     * Both handlers may stay null, because the click listeners check before calling them.
     */
    public CategoryFunction itemClickHandler;

    public A7.d_2 itemActionHandler;

    public CategoryViewHolder() {
        super(null);
    }
}
