/*
 * Provides one Function1 whose kind picks one of nine callbacks, each casting owner and p1 to the
 * types its branch expects. Kind 0 is the predicate ReminderFunction uses, with a
 * GeneralReminderEntity as owner. It checks a ReminderStatsView against the reminder's type and
 * returns true when the matching count is positive. Kind 1 passes a pair into the owner's cache
 * calculation, and kind 2 records the ads consent choice with Firebase. The remaining kinds set a
 * value or forward to fragment helpers, and any other kind reaches the RecordsFragment branch.
 */
package app.reminders

import app.habit.schedule.HabitStatsUpdater
import app.legal3.AnalyticsTrackersSetup
import app.viewmodel.CalendarViewModel
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.view.ReminderStatsView
import com.brivirel.productive.data.model.view.getWithoutPausedCount
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragmentArgs
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFantasticAwardFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import com.google.firebase.analytics.FirebaseAnalytics

// Single callback class whose behaviour is selected by [kind].
class StatsFunction(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val stats = p1 as ReminderStatsView
            // The type is matched by its ordinal, so reordering the enum constants changes which
            // count each reminder checks. For example, ordinal 2 checks afternoonCount: a view
            // with afternoonCount 0 and morningCount 3 gives false.
            val typeLabel = (owner as GeneralReminderEntity).type.ordinal
            // An ordinal above 4 throws NoWhenBranchMatchedException.
            when (typeLabel) {
                // Ordinals 0 and 4 both use getWithoutPausedCount, so they behave the same way.
                0 -> {
                    if (stats.getWithoutPausedCount() > 0) {
                        true
                    } else {
                        false
                    }
                }

                // Ordinals 1 to 3 each look at a single time-of-day count, ignoring the other two.
                1 -> {
                    if (stats.morningCount > 0) {
                        true
                    } else {
                        false
                    }
                }

                2 -> {
                    if (stats.afternoonCount > 0) {
                        true
                    } else {
                        false
                    }
                }

                3 -> {
                    if (stats.eveningCount > 0) {
                        true
                    } else {
                        false
                    }
                }

                4 -> {
                    if (stats.getWithoutPausedCount() > 0) {
                        true
                    } else {
                        false
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }

        }
        1 -> {
            // p1 must be a w3.r_2. Its a is cast to HabitEntity and its b to w3.l_2, then both are
            // passed to calculate with both flags false, and the result is returned unchanged.
            val pair = p1 as w3.r_2<*, *>
            (owner as HabitStatsUpdater).cache.calculate(pair.a as HabitEntity, pair.b as w3.l_2, false, false)
        }

        2 -> {
            val tracking = p1 as Boolean
            val trackerValue = if (tracking) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            val firebase = FirebaseAnalytics.getInstance((owner as AnalyticsTrackersSetup).application)
            // The flag is stored as the text "true" or "false" under allow_personalized_ads. The
            // same flag grants or denies AD_STORAGE below, so the two always agree.
            val propertyValue: String = tracking.toString()
            firebase.a.zzk(
                null,
                "allow_personalized_ads",
                propertyValue,
                false
            )
            val applyChanges: Unit = firebase.setConsent(
                mapOf(Pair(FirebaseAnalytics.ConsentType.AD_STORAGE, trackerValue))
            )
            Unit

        }

        3 -> {
            // p1 must be a String, and it is handed straight to the owner's setValue. The branch
            // returns Unit.
            val text = p1 as String
            (owner as a0.h0_2).setValue(text)
            Unit

        }
        4 -> ChallengeFragment.onAwardClick(owner as ChallengeFragment, p1 as ChallengeCompletionAwardFragmentArgs)

        5 -> ChallengeFantasticAwardFragment.onItemsChanged(owner as Me.d_2, p1 as List<*>)
        6 -> HabitCustomizationFragment.onTintChanged(owner as HabitCustomizationFragment, p1 as Int?)
        7 -> OnboardingCreateFragment.handleErrorVisibility(owner as OnboardingCreateFragment, p1 as Boolean?)
        else -> {
            // Any kind not matched above, including negative values, lands here. It expects a
            // RecordsFragment owner and a CalendarViewModel.StateModel argument, and it returns
            // the helper's result.
            val status = RecordsFragment.applyCalendarState(owner as RecordsFragment, p1 as CalendarViewModel.StateModel)
            status
        }
    }
}
