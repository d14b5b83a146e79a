/*
 * Sends each click to the static InfoTextFragment.onDayClicked, along with the bound fragment and
 * the clicked view.
 */
package com.brivirel.productive.ui.screens.infoText;

import android.view.View;

public final class InfoTextClickListener implements View.OnClickListener {
    public final InfoTextFragment fragment;

    public InfoTextClickListener(InfoTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InfoTextFragment.onDayClicked(fragment, view);
    }
}
