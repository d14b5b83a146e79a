package com.brivirel.productive.ui.screens.onboarding;

import android.os.Bundle;

import com.brivirel.productive.R;

import androidx.navigation.NavDirections;

/**
 * Navigation action carrying a title and three answers. Equality covers only these four strings,
 * since the action id is fixed.
 */
public final class ActionOnboardingStartToOnboardingQuestions implements NavDirections {

    public final String title;
    public final String answer1;
    public final String answer2;
    public final String answer3;

    public ActionOnboardingStartToOnboardingQuestions(String title, String answer1, String answer2, String answer3) {
        this.title = title;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
    }

    @Override
    public final int getActionId() {
        return R.id.action_onboardingStart_to_onboardingQuestions;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The bundle's id entry is the header view id, not the action id returned by getActionId().
        bundle.putInt("id", R.id.include_onboardingQuestions_header);
        bundle.putString("title", title);
        bundle.putString("answer1", answer1);
        bundle.putString("answer2", answer2);
        bundle.putString("answer3", answer3);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionOnboardingStartToOnboardingQuestions) {
                ActionOnboardingStartToOnboardingQuestions o =
                        (ActionOnboardingStartToOnboardingQuestions) other;
                // All four strings are compared by calling equals on this instance's values, so
                // none may be null.
                if (title.equals(o.title)
                        && answer1.equals(o.answer1)
                        && answer2.equals(o.answer2)
                        && answer3.equals(o.answer3)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with the literal 2131362507 times 31, mixes title, answer1 and answer2 through
        // mix, then adds answer3's hash.
        int hash = mix(
                mix(
                        mix(
                                Integer.hashCode(2131362507) * 31,
                                31, title
                        ),
                        31, answer1
                ),
                31, answer2
        );
        return answer3.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionOnboardingStartToOnboardingQuestions(id=");
        // toString and hashCode use the literal 2131362507 rather than getActionId(), so they do not follow
        // a change to the resource id.
        sb.append(2131362507);
        sb.append(", title=");
        sb.append(title);
        sb.append(", answer1=");
        sb.append(answer1);
        sb.append(", answer2=");
        sb.append(answer2);
        sb.append(", answer3=");
        sb.append(answer3);
        sb.append(")");
        return sb.toString();
    }

    // Folds a string's hash into the running hash: (hash + s.hashCode()) * factor.
    private static int mix(int hash, int factor, String s) {
        return (hash + s.hashCode()) * factor;
    }
}
