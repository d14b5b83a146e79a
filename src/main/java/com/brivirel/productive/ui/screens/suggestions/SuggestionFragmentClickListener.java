/*
 * Forwards every click, with the clicked view, to the fragment's onSecondaryClick method, and
 * keeps no state beyond that fragment.
 */
package com.brivirel.productive.ui.screens.suggestions;

import android.view.View;

public final class SuggestionFragmentClickListener implements View.OnClickListener {

    public final SuggestionFragment fragment;

    public SuggestionFragmentClickListener(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSecondaryClick(view);
    }
}
