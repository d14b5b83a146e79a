/*
 * Routes a click to one of two actions chosen by the kind given at construction: kind 0 forwards
 * the click to a static handler of SuggestionFragment, and any other kind treats the target as an
 * e_2 and empties the text of its EditText. Each branch casts the target without checking, so the
 * target's type must match the kind.
 */
package com.brivirel.productive.ui.screens.suggestions;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import fc.e_2;

public final class SuggestionClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the fragment branch; every other value, negative ones included, takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public SuggestionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SuggestionFragment.onPrimaryClick((SuggestionFragment) target, view);
                return;
            default:
                {
                    // Clears the field's text and lets the delegate refresh itself
                    e_2 delegate = (e_2) target;
                    EditText editText = delegate.i;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        // Runs only after the text was cleared; a null field makes the whole click
                        // do nothing.
                        delegate.q();
                    }
                    return;
                }
        }
    }
}
