package com.brivirel.productive.ui.screens.new_habit;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends editor actions to the static HabitCustomizationFragment.onEditorAction and returns its
 * result. Under TextView.OnEditorActionListener, that result tells the framework whether the
 * action was consumed.
 */
public final class HabitCustomizationEditorActionListener implements TextView.OnEditorActionListener {
    public final HabitCustomizationFragment fragment;

    public HabitCustomizationEditorActionListener(HabitCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return HabitCustomizationFragment.onEditorAction(fragment, textView, actionId, keyEvent);
    }
}
