/*
 * Sends each click to the static HabitsLockFragment.onUnlockClick, together with the fragment
 * bound at construction and the clicked view.
 */
package com.brivirel.productive.ui.screens.habitsLock;

import android.view.View;

public final class HabitsLockFragmentClickListener implements View.OnClickListener {
    public final HabitsLockFragment fragment;

    public HabitsLockFragmentClickListener(HabitsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HabitsLockFragment.onUnlockClick(fragment, view);
    }
}
