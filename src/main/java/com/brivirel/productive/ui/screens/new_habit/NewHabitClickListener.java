package com.brivirel.productive.ui.screens.new_habit;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.productive.ui.screens.rate_review.FiveSmilesRateReviewFragment;

/**
 * Click listener that serves two fragments, chosen by kind. Kind 0 passes the click to
 * HabitFiniteGoalFragment.onDateClick. Any other kind passes it to
 * FiveSmilesRateReviewFragment.onViewClicked.
 */
public final class NewHabitClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public NewHabitClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must match the branch kind selects, or the cast throws ClassCastException.
        // Any kind other than 0 takes the rate-review branch.
        switch (kind) {
            case 0: {
                HabitFiniteGoalFragment habitFiniteGoalFragment = (HabitFiniteGoalFragment)fragment;
                HabitFiniteGoalFragment.onDateClick(habitFiniteGoalFragment, view);
                return;
            }
            default: {
                FiveSmilesRateReviewFragment fiveSmilesRateReviewFragment = (FiveSmilesRateReviewFragment)fragment;
                FiveSmilesRateReviewFragment.onViewClicked(fiveSmilesRateReviewFragment, view);
                return;
            }
        }
    }
}
