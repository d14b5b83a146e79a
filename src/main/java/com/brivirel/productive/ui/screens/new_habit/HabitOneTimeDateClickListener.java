/*
 * Click listener whose kind picks the target type. Kind 0 treats target as a
 * HabitOneTimeDateFragment and calls its confirm handler, and any other kind toggles an
 * EditorCheckBoxView. A target of the wrong type throws ClassCastException.
 */
package com.brivirel.productive.ui.screens.new_habit;

import android.view.View;

import com.brivirel.productive.widget.editor.EditorCheckBoxView;

public final class HabitOneTimeDateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes target first and kind second, the reverse of the field order.
     */
    public HabitOneTimeDateClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 falls to the check-box branch, so 1 and 7 behave the same.
        switch (kind) {
            case 0: {
                HabitOneTimeDateFragment habitOneTimeDateFragment = (HabitOneTimeDateFragment)target;
                HabitOneTimeDateFragment.onConfirmClick(habitOneTimeDateFragment, view);
                return;
            }
            default: {
                EditorCheckBoxView editorCheckBoxView = (EditorCheckBoxView)target;
                EditorCheckBoxView.toggleCheckBox(editorCheckBoxView);
                return;
            }
        }
    }
}
