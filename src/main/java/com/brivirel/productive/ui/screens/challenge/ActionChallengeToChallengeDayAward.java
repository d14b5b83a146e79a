/*
 * Gives the navigation component an action id and a Bundle that carries a day number and a premium
 * flag. equals, hashCode and toString are value-based over the same two fields.
 */
package com.brivirel.productive.ui.screens.challenge;

import android.os.Bundle;

import androidx.navigation.NavDirections;

// Navigation action from the challenge screen to the day award screen.
public final class ActionChallengeToChallengeDayAward implements NavDirections {
    public final int day;

    public final boolean isPremium;

    public ActionChallengeToChallengeDayAward(int day, boolean isPremium) {
        this.day = day;
        this.isPremium = isPremium;
    }

    @Override
    public final int getActionId() {
        // Fixed action id, the same for every instance.
        return 2131361860;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __outResult = new Bundle();
        // Arguments are stored under the keys "day" and "isPremium", and any reader of this Bundle
        // has to use the same keys.
        __outResult.putInt("day", this.day);
        __outResult.putBoolean("isPremium", this.isPremium);
        return __outResult;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionChallengeToChallengeDayAward that = (ActionChallengeToChallengeDayAward) object;
        if (day != that.day) {
            return false;
        }
        if (isPremium != that.isPremium) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: day 3 with isPremium true gives 3 * 31 + Boolean.hashCode(true), which is 93 +
        // 1231 = 1324.
        int result = Integer.hashCode(day) * 31;
        return Boolean.hashCode(isPremium) + result;
    }

    @Override
    public final String toString() {
        return "ActionChallengeToChallengeDayAward(day=" + day
                + ", isPremium=" + isPremium
                + ")";
    }
}
