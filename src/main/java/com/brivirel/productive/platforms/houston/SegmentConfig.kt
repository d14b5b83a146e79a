/*
 * Describes a per-segment app configuration read from JSON by Gson: a map from placement names to
 * paywall screen names, the subscription setup with per-screen product ids and a limited-time
 * offer, a habit count limit, and on/off flags such as makeHabitRemindersPaid, enableRateReviews,
 * showWebAccount and shortOnboarding. The companion supplies a complete default built entirely in
 * code.
 */
package com.brivirel.productive.platforms.houston

import androidx.annotation.Keep
import com.brivirel.productive.platforms.houston.model.AppReasonScreen
import com.brivirel.productive.platforms.houston.model.FirstStepScreen
import com.brivirel.productive.platforms.houston.model.LetterScreen
import com.brivirel.productive.platforms.houston.model.Lto
import com.brivirel.productive.platforms.houston.model.LtoOnboardingScreen
import com.brivirel.productive.platforms.houston.model.PriceExpensiveScreen
import com.brivirel.productive.platforms.houston.model.Screens
import com.brivirel.productive.platforms.houston.model.SlothScreen
import com.brivirel.productive.platforms.houston.model.Subs
import com.brivirel.productive.platforms.houston.model.TwoButtonsScreen
import com.google.gson.annotations.SerializedName

@Keep
data class SegmentConfig(

    @SerializedName("spots")
    var spots: Map<String, String> = hashMapOf(),

    @SerializedName("subs")
    var subs: Subs,

    @SerializedName("habitsCountLimit")
    var habitsCountLimit: Int,
    @SerializedName("makeHabitRemindersPaid")
    var makeHabitRemindersPaid: Boolean,
    @SerializedName("enableRateReviews")
    var enableRateReviews: Boolean,

    @SerializedName("postSubsNotification")
    var postSubsNotification: Boolean,
    @SerializedName("showLetterToUser")
    var showLetterToUser: Boolean,
    @SerializedName("showWebAccount")
    var showWebAccount: Boolean,
    @SerializedName("shortOnboarding")
    var shortOnboarding: Boolean,
) {
    /**
     * In BSP_DEFAULT, 17 of the 21 spots lead to "Inside New Tutorial"; only LTO_After_Building,
     * on_launch, Whats new and First habit lead elsewhere. Every screen with a productIdToReplace
     * names the insideNewTutorial trial product there, payOnce matches priceExpensive, and
     * threeHundred matches firstStep, so changing that trial id means editing each occurrence. The
     * lto start and default screen ids are both LTO_Habit. Every property is var and the instance
     * is one shared val, so assigning a field on it changes the default for all readers; copy()
     * avoids that only at the top level, as subs stays shared.
     */
    companion object {

        /**
         * Built in code, so these values hold with no JSON at all. spots maps a placement name to
         * a screen name, and lookups are exact, so spacing and case in keys matter. The lto timer
         * is 60 * 60 = 3600 seconds, one hour. The two trailing true arguments to Subs bind by
         * position, so reordering the parameters of Subs can change their meaning without a
         * compile error.
         */
        internal val BSP_DEFAULT = com.brivirel.productive.platforms.houston.SegmentConfig(
            spots = mapOf(
                "After First Launch" to "Inside New Tutorial",
                "First Launch" to "Inside New Tutorial",
                "Habit Limit Custom" to "Inside New Tutorial",
                "Habit Limit Template" to "Inside New Tutorial",
                "Menu" to "Inside New Tutorial",
                "RMRD Schedule" to "Inside New Tutorial",
                "RMRD Habit Details" to "Inside New Tutorial",
                "Settings" to "Inside New Tutorial",
                "Today Screen"  to "Inside New Tutorial",
                "Task limit" to "Inside New Tutorial",
                "Task limit template" to "Inside New Tutorial",
                "Inside Tutorial After Time" to "Inside New Tutorial",
                "LTO_After_Building" to "LTO Onboarding",
                "on_launch" to "on_launch_sub",
                "Challenge Locked" to "Inside New Tutorial",
                "Whats new" to "First step",
                "First habit" to "300%",
                "Habits Bottom" to "Inside New Tutorial",
                "Habits Lock" to "Inside New Tutorial",
                "Challenge Done" to "Inside New Tutorial",
                "Bottom 48 hours" to "Inside New Tutorial",
            ),

            subs = Subs(
                screens = Screens(
                    insideNewTutorial = TwoButtonsScreen(
                        trialProductId = "com.brivirel.to.do.list.01y_07dt_2999",
                        defProductId = "com.brivirel.to.do.list.01m_0699"
                    ),
                    ltoOnboarding = LtoOnboardingScreen(
                        productId = "com.brivirel.to.do.list.01y_1499",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999"
                    ),
                    sloth = SlothScreen(
                        productId = "com.brivirel.to.do.list.01y_07dt_1799",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999",
                        showOffer = true
                    ),
                    challengeGift = SlothScreen(
                        productId = "com.brivirel.to.do.list.01y_07dt_1499",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999",
                        showOffer = true,
                    ),
                    appReason = AppReasonScreen(
                        productId = "com.brivirel.to.do.list.01y_01mt_2999",
                    ),
                    payOnce = PriceExpensiveScreen(
                        productId = "com.brivirel.to.do.list.01y_1299",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999"
                    ),
                    priceExpensive = PriceExpensiveScreen(
                        productId = "com.brivirel.to.do.list.01y_1299",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999"
                    ),
                    firstStep = FirstStepScreen(
                        productId = "com.brivirel.to.do.list.01y_07dt_2999",
                    ),
                    threeHundred = FirstStepScreen(
                        productId = "com.brivirel.to.do.list.01y_07dt_2999",
                    ),
                    letter = LetterScreen(
                        productId = "com.brivirel.to.do.list.01y_1499",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999",
                    ),
                    ltoHabit = LtoOnboardingScreen(
                        productId = "com.brivirel.to.do.list.01y_1499",
                        productIdToReplace = "com.brivirel.to.do.list.01y_07dt_2999",
                    )
                ),
                lto = Lto(
                    enabled = true,
                    timer = 60 * 60L,
                    startScreenId = "LTO_Habit",
                    defaultScreenId = "LTO_Habit",
                ),
                true,
                true,
            ),

            habitsCountLimit = 4,
            makeHabitRemindersPaid = false,
            enableRateReviews = true,
            postSubsNotification = true,
            showLetterToUser = false,
            showWebAccount = true,
            shortOnboarding = false,
        )
    }
}
