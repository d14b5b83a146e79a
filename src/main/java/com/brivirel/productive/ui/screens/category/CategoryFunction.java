/*
 * Bridges a two-argument callback to CategoryFragment.onItemPrimaryAction by casting the first
 * argument to CategoryBaseItem and unboxing the second as an Integer position, so a null position
 * throws NullPointerException.
 */
package com.brivirel.productive.ui.screens.category;

import Pf.p_2;

public final class CategoryFunction implements p_2 {
    public final CategoryFragment fragment;

    public CategoryFunction(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryBaseItem categoryBaseItem;
        categoryBaseItem = (CategoryBaseItem) obj;
        return CategoryFragment.onItemPrimaryAction(this.fragment, categoryBaseItem, ((Integer) obj2).intValue());
    }
}
