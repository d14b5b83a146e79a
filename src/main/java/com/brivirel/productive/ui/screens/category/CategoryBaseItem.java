package com.brivirel.productive.ui.screens.category;

import Re.c_2;

import O5.b_2;

import java.io.Serializable;

/**
 * Items are Serializable, so every subclass field must be serializable as well.
 */
public abstract class CategoryBaseItem<VH extends c_2>
        extends b_2<VH>
        implements Serializable {

    public CategoryBaseItem(String itemId) {
        super(itemId);
    }
}
