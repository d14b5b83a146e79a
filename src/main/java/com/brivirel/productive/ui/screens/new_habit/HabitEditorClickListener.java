package com.brivirel.productive.ui.screens.new_habit;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a MaterialButton and a HabitEditorFragment, and on a click calls the static
 * onSaveButtonClick with the button, the fragment and the clicked view, in that order.
 */
public final class HabitEditorClickListener implements View.OnClickListener {
    public final MaterialButton button;
    public final HabitEditorFragment fragment;

    public HabitEditorClickListener(MaterialButton materialButton, HabitEditorFragment fragment) {
        this.button = materialButton;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HabitEditorFragment.onSaveButtonClick(button, fragment, view);
    }
}
