/*
 * Handles clicks by kind: 0 calls RecordsFragment's create-habit handler, and any other kind
 * passes the view to MaterialDatePicker's static d method. Both casts are unchecked, so the
 * fragment must be a RecordsFragment or a MaterialDatePicker to match its kind.
 */
package com.brivirel.productive.ui.screens.today;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class RecordsClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public RecordsClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RecordsFragment.onCreateHabitClicked((RecordsFragment) fragment, view);
                return;
            default:
                MaterialDatePicker.d((MaterialDatePicker) fragment, view);
                return;
        }
    }
}
