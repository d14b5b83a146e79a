/*
 * Creates feature-level Koin beans, picking the branch by the index fixed at construction, plus
 * one coroutine-context fold step. For the bean kinds, p1 is the Koin scope that every dependency
 * is resolved from, and only kind 4 also reads p2, as a ParametersHolder. Kind 7 builds a batch of
 * proposal and condition objects and returns them together as one sorted set, while the other bean
 * kinds each return a single object. The last branch treats p1 as a running accumulator and p2 as
 * a context element.
 */
package app.di2

import androidx.fragment.app.Fragment
import com.brivirel.productive.data.model.InvalidId
import app.data.challenge.HabitStatsCounter
import app.data.challenge.ChallengeViewRepository
import app.suggestion2.TutorialChallengeProposal
import app.suggestion2.MissedSuggestionProposal
import app.suggestion2.VacationModeProposal
import android.content.SharedPreferences
import app.proposal.ResourceProvider as ProposalResourceProvider
import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permission.NotificationsStatus
import app.permission.PermissionRequester
import app.paywall2.PaywallRepository
import app.paywall.PaywallLauncher
import app.reminders2.ReminderSessionObserver
import app.schedule.ui.TimeOfDaySettings
import app.session.SessionTracker
import app.background.UpdateDetector
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.proposals.FirstHabitRateReviewProposal
import app.proposals.FirstHabitSubscriptionProposal
import app.suggestion.SecondDoneRateReviewProposal
import app.suggestion.Streak21RateReviewProposal
import android.content.Context
import app.suggestion.Streak4RateReviewProposal
import app.suggestion.HigherGoalProposal
import app.habit.schedule.HabitScheduleProvider
import app.habit.schedule.DailyStatsCounter
import com.brivirel.productive.util.proposal.proposals.session.WhatsNewProvider
import java.util.TreeSet
import proposal.subscription.CancelSurveyCondition
import com.brivirel.productive.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Miscellaneous feature beans.

class FeatureDefinitions(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The arguments are untyped, so a caller passing the wrong types for a kind fails with
     * ClassCastException at the cast, not at compile time.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0, 5 -> throw IllegalStateException("FeatureDefinitions: kind $index waits in FeatureDefinitionsOtherParts.kt")
            // The proposals that compile; the others of FeatureDefinitionsOtherParts kind 7 join the
            // set as their classes compile.
            7 -> {
                // Each get below is a separate lookup. Whether repeated PreferenceStore,
                // HabitStatsCounter or resource-provider lookups return one shared instance
                // depends on how those types are defined in the scope, not on this code.
                val scope = p1 as Scope
                val firstHabitRateReviewProposal = FirstHabitRateReviewProposal(
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                )
                val subscriptionPreferenceStore = scope.get<PreferenceStore>(PreferenceStore::class, null, null)
                val firstHabitSubscriptionProposal = FirstHabitSubscriptionProposal(
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    subscriptionPreferenceStore,
                )
                val whatsNewProvider = WhatsNewProvider(scope.get<UpdateDetector>(UpdateDetector::class, null, null))
                val tutorialChallengeProposal =
                    TutorialChallengeProposal(scope.get<ChallengeViewRepository>(ChallengeViewRepository::class, null, null))
                // The qualifier must match the exact name under which this SharedPreferences is
                // declared, or resolution fails even if an unqualified SharedPreferences exists.
                val missedSuggestionProposal = MissedSuggestionProposal(
                    scope.get<SharedPreferences>(SharedPreferences::class, StringQualifier("suggestions-prefs"), null),
                    scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null),
                )
                val vacationModeProposal = VacationModeProposal(scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null))
                val cancelSurveyCondition = CancelSurveyCondition(scope.get<PreferenceStore>(PreferenceStore::class, null, null))
                val secondDoneRateReviewProposal = SecondDoneRateReviewProposal(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<Context>(Context::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                )
                val streak21RateReviewProposal = Streak21RateReviewProposal(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<DailyStatsCounter>(DailyStatsCounter::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                )
                val higherGoalProposal = HigherGoalProposal(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    scope.get<HabitScheduleProvider>(HabitScheduleProvider::class, null, null),
                    scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null),
                )
                // Takes the same three dependencies in the same order as the Streak21 proposal;
                // only the class differs.
                val streak4RateReviewProposal = Streak4RateReviewProposal(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<DailyStatsCounter>(DailyStatsCounter::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                )

                // All proposals, kept in a sorted set.
                val set = TreeSet<Any>()
                // The TreeSet has no comparator, so each element must be Comparable to every other
                // element or adding throws ClassCastException. Iteration follows compareTo, not
                // array order, and an entry comparing equal to one already present is dropped.
                // CollectionUtil.addAll (declared nowhere) is toCollection: the array goes into the set.
                arrayOf(
                    firstHabitRateReviewProposal,
                    firstHabitSubscriptionProposal,
                    whatsNewProvider,
                    tutorialChallengeProposal,
                    missedSuggestionProposal,
                    vacationModeProposal,
                    cancelSurveyCondition,
                    secondDoneRateReviewProposal,
                    streak21RateReviewProposal,
                    streak4RateReviewProposal,
                    higherGoalProposal,
                ).toCollection(set)
                // The set itself is the bean, so consumers see the proposals in compareTo order
                // rather than in the order they were built above.
                set
            }
            4 -> {
                val scope = p1 as Scope
                val holder = p2 as ParametersHolder
                // Parameters are read by position. The caller must pass an InvalidId first and a
                // Boolean second, for example parametersOf(id, true), or building this view model
                // fails.
                val id = holder.elementAt<InvalidId>(0, InvalidId::class)
                val flag = holder.elementAt<Boolean>(1, Boolean::class)
                app.viewmodel.CalendarViewModel(
                    scope.get<Application>(Application::class, null, null),
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    id,
                    flag,
                )
            }
            1 -> {
                val scope = p1 as Scope
                // A new PaywallLauncher is built each time this kind runs, with only
                // PaywallRepository resolved.
                PaywallLauncher(scope.get<PaywallRepository>(PaywallRepository::class, null, null))
            }
            2 -> {
                val scope = p1 as Scope
                ReminderSessionObserver(
                    scope.get<SessionTracker>(SessionTracker::class, null, null),
                    scope.get<TimeOfDaySettings>(TimeOfDaySettings::class, null, null),
                )
            }
            3 -> {
                val scope = p1 as Scope
                // Returns a one-element IntArray holding the reminder_indicator color int, read
                // through the Android context registered with Koin.
                intArrayOf(scope.androidContext().getColor(R.color.reminder_indicator))
            }
            6 -> {
                val scope = p1 as Scope
                // The Fragment is resolved from this scope, so this kind only works where one is
                // provided. The list is looked up by the raw List class under its qualifier, so
                // its element type is not checked here.
                PermissionRequester(
                    scope.get<Fragment>(Fragment::class, null, null),
                    scope.get<List<String>>(List::class, StringQualifier("KOIN_NOTIFICATIONS_PERMISSIONS"), null),
                    scope.get<NotificationsStatus>(NotificationsStatus::class, StringQualifier("KOIN_NOTIFICATIONS_STATUS"), null),
                )
            }
            else -> {
                // Counts thread context elements while folding a coroutine context.
                val elem = p2 as CoroutineContext.Element
                // Elements that are not a ThreadContextElement pass the accumulator through
                // unchanged.
                when (elem) {
                    is ThreadContextElement<*> -> {
                        // A non-Int accumulator counts as 1. Starting from 0, the first thread
                        // element returns the element itself, the next sees a non-Int and returns
                        // 2, and a third returns 3.
                        val count = p1 as? Int ?: 1
                        // Zero means no thread element seen yet, so a context with exactly one
                        // such element yields that element instead of a count.
                        if (count == 0) elem else count + 1
                    }
                    else -> p1
                }
            }
        }
    }
}
