package com.brivirel.productive.ui.screens.new_habit;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends editor actions to the static HabitFiniteGoalFragment.onEditorAction and returns its
 * boolean. Under TextView.OnEditorActionListener, that boolean tells the framework whether the
 * action was consumed.
 */
public final class HabitFiniteGoalEditorActionListener implements TextView.OnEditorActionListener {
    public final HabitFiniteGoalFragment fragment;

    public HabitFiniteGoalEditorActionListener(HabitFiniteGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return HabitFiniteGoalFragment.onEditorAction(fragment, textView, actionId, keyEvent);
    }
}
