/*
 * Holds the two navigation arguments of the day award screen, a day number and a premium flag, and
 * rebuilds them from a Bundle; equality, hash and text form all use both fields.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import android.os.Bundle;

public final class ChallengeDayAwardFragmentArgs implements androidx.navigation.NavArgs {
    public final int day;
    public final boolean isPremium;

    public ChallengeDayAwardFragmentArgs(int day, boolean isPremium) {
        this.day = day;
        this.isPremium = isPremium;
    }

    public static final ChallengeDayAwardFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ChallengeDayAwardFragmentArgs.class.getClassLoader());
        // Both keys are required. Day is checked first, so a Bundle missing both keys reports day
        // as missing, not isPremium.
        if (bundle.containsKey("day")) {
            int day = bundle.getInt("day");
            if (bundle.containsKey("isPremium")) {
                return new ChallengeDayAwardFragmentArgs(day, bundle.getBoolean("isPremium"));
            }
            throw new IllegalArgumentException("Required argument \"isPremium\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChallengeDayAwardFragmentArgs)) {
            return false;
        }
        ChallengeDayAwardFragmentArgs challengeDayAwardFragmentArgs = (ChallengeDayAwardFragmentArgs) obj;
        return this.day == challengeDayAwardFragmentArgs.day && this.isPremium == challengeDayAwardFragmentArgs.isPremium;
    }

    public int hashCode() {
        // Combines both fields with the usual 31 multiplier. For day 3 with isPremium true this is
        // 3 * 31 + 1231 = 1324, since Boolean.hashCode gives 1231 for true and 1237 for false.
        return (Integer.hashCode(this.day) * 31) + Boolean.hashCode(this.isPremium);
    }

    public String toString() {
        return "ChallengeDayAwardFragmentArgs(day=" + this.day + ", isPremium=" + this.isPremium + ')';
    }
}
