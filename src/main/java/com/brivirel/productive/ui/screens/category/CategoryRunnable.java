/*
 * Runnable that, when run, calls CategoryFragment.runPostponedTransition with the fragment
 * captured at construction.
 */
package com.brivirel.productive.ui.screens.category;

public final class CategoryRunnable implements Runnable {
    public final CategoryFragment fragment;

    public CategoryRunnable(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void run() {
        CategoryFragment.runPostponedTransition(this.fragment);
    }
}
