package com.brivirel.productive.ui.screens.new_habit;

import android.view.View;

import functions.Function1;

import com.brivirel.productive.data.model.view.ChallengeView;

/**
 * Single-argument function whose kind picks the mapping. Kind 0 maps a View through
 * HabitPeriodFragment.mapView, kind 1 returns its Boolean unchanged, and any other kind returns a
 * ChallengeView's info text id.
 */
public final class NewHabitFunction implements Function1 {
    public final int kind;

    public NewHabitFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                return HabitPeriodFragment.mapView((View) object);
            case 1: {
                Boolean value = (Boolean) object;
                // Unboxing makes a null argument throw NullPointerException. Any non-null Boolean
                // comes back as the same object.
                value.booleanValue();
                return value;
            }
            default:
                return ((ChallengeView) object).getInfoTextId();
        }
    }
}
