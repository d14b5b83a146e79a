package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import ne.b_2

/**
 * Kept from code shrinking. Several entries share one screen type: challengeGift uses SlothScreen,
 * payOnce PriceExpensiveScreen, threeHundred FirstStepScreen, ltoHabit LtoOnboardingScreen.
 */
@Keep
data class Screens(
    @b_2("Inside New Tutorial")
    var insideNewTutorial: TwoButtonsScreen,
    @b_2("LTO Onboarding")
    var ltoOnboarding: LtoOnboardingScreen,
    @b_2("on_launch_sub")
    var sloth: SlothScreen,
    @b_2("Challenge Gift")
    var challengeGift: SlothScreen,
    @b_2("App Reason")
    var appReason: AppReasonScreen,
    @b_2("Pay Once")
    var payOnce: PriceExpensiveScreen,
    @b_2("Price Expensive")
    var priceExpensive: PriceExpensiveScreen,
    @b_2("First step")
    var firstStep: FirstStepScreen,
    @b_2("300%")
    var threeHundred: FirstStepScreen,
    @b_2("Letter")
    var letter: LetterScreen,
    @b_2("LTO_Habit")
    var ltoHabit: LtoOnboardingScreen
)
