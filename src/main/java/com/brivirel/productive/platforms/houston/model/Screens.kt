/*
 * Holds one Gson-parsed settings object per screen, each bound to its JSON key by SerializedName;
 * several keys share a type, so the same shape is read from different screens.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Property names may be renamed freely, but each SerializedName string, including those with
 * spaces or a percent sign, must match its JSON key exactly.
 */
@Keep
data class Screens(
    @SerializedName("Inside New Tutorial")
    var insideNewTutorial: TwoButtonsScreen,
    @SerializedName("LTO Onboarding")
    var ltoOnboarding: LtoOnboardingScreen,
    @SerializedName("on_launch_sub")
    var sloth: SlothScreen,
    @SerializedName("Challenge Gift")
    var challengeGift: SlothScreen,
    @SerializedName("App Reason")
    var appReason: AppReasonScreen,
    @SerializedName("Pay Once")
    var payOnce: PriceExpensiveScreen,
    @SerializedName("Price Expensive")
    var priceExpensive: PriceExpensiveScreen,
    @SerializedName("First step")
    var firstStep: FirstStepScreen,
    @SerializedName("300%")
    var threeHundred: FirstStepScreen,
    @SerializedName("Letter")
    var letter: LetterScreen,
    @SerializedName("LTO_Habit")
    var ltoHabit: LtoOnboardingScreen
)
