package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.data.challenge.DailyCountHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitReminderRepository
import app.data.challenge.HabitStatsCounter
import app.di3.ApplicationProvider
import app.support.ContextUtil
import org.koin.core.qualifier.StringQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.habit.schedule.ChallengeSyncer
import app.analytics2.CompositeHabitWriter
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.HabitScheduleProvider
import app.config.strings.PreferenceStore
import app.migration3.Migration4To5
import app.permission.NotificationsStatus
import app.permission.PermissionRequester
import app.paywall2.PaywallRepository
import app.paywall.PaywallLauncher
import app.proposal.ProposalRepository
import app.proposal.ResourceProvider as ProposalResourceProvider
import app.proposals.FirstHabitRateReviewProposal
import app.proposals.FirstHabitSubscriptionProposal
import app.proposals2.ScheduleOnboardingProposal
import app.proposals2.StartOnboardingProposal
import app.reminders2.ReminderSessionObserver
import app.background.UpdateDetector
import app.schedule.ui.OnboardingStore
import app.schedule.ui.ScheduleFormatter
import app.schedule.ui.TimeOfDaySettings
import app.suggestion.RateHabitProposal
import app.suggestion.SimilarHabitsProposal
import app.suggestion2.BrokenStreakProvider
import app.suggestion2.HabitEntityHolder
import app.suggestion2.MissedChallengeProvider
import app.suggestion2.OnLaunchSubscriptionProvider
import oracle2.SettingsSource
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.proposals.session.WhatsNewProvider
import com.brivirel.productive.data.model.InvalidId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import java.util.TreeSet

// Miscellaneous feature beans.

/**
 * Split from FeatureDefinitions: kinds 0 (HabitReminderRepository, declared nowhere), 5 (Migration4To5, left out with the data part's app/migration3; ScheduleEntityFactory declared nowhere) and 7 (the rest of the proposals set: app/suggestion, app/suggestion2, app/proposals2 left out or declared nowhere; FirstHabitRateReview/FirstHabitSubscription, WhatsNewProvider, TutorialChallengeProposal, MissedSuggestionProposal, VacationModeProposal, Streak4RateReviewProposal, Streak21RateReviewProposal and SecondDoneRateReviewProposal are back in FeatureDefinitions 7).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FeatureDefinitionsOtherParts(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Indices 0 to 7 expect p1 to be a Scope, and index 4 also expects p2 to be a
     * ParametersHolder. Every other index treats p1 as a fold accumulator and p2 as a coroutine
     * context element. A mismatched argument fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = p1 as Scope
                HabitReminderRepository(scope.get<app.data.query.HabitReminderDao>(app.data.query.HabitReminderDao::class, null, null))
            }
            5 -> {
                val scope = p1 as Scope
                Migration4To5(
                    scope.get<app.data.query.ScheduleEntityFactory>(app.data.query.ScheduleEntityFactory::class, null, null),
                    scope.get<app.entity.factory.DefaultHabits>(app.entity.factory.DefaultHabits::class, null, null),
                    scope.get<app.db.schema.TypeConverters>(app.db.schema.TypeConverters::class, null, null),
                )
            }
            // Every proposal and provider is built fresh each time this runs, and all of them are
            // returned together as one set.
            7 -> {
                val scope = p1 as Scope
                val brokenStreakProvider = BrokenStreakProvider(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<DailyStatsCounter>(DailyStatsCounter::class, null, null),
                    scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null),
                )
                val startOnboardingProposal = StartOnboardingProposal(
                    scope.get<OnboardingStore>(OnboardingStore::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    scope.get<ApplicationProvider>(ApplicationProvider::class, null, null),
                )
                val rateHabitProposal = RateHabitProposal(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    scope.get<HabitScheduleProvider>(HabitScheduleProvider::class, null, null),
                    scope.get<ProposalRepository>(ProposalRepository::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                )
                val scheduleOnboardingProposal = ScheduleOnboardingProposal(
                    scope.get<OnboardingStore>(OnboardingStore::class, null, null),
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    scope.get<ScheduleFormatter>(ScheduleFormatter::class, null, null),
                    scope.get<ApplicationProvider>(ApplicationProvider::class, null, null),
                )
                val missedChallengeProvider = MissedChallengeProvider(
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null),
                    scope.get<ChallengeSyncer>(ChallengeSyncer::class, null, null),
                    scope.get<CompositeHabitWriter>(CompositeHabitWriter::class, null, null),
                )
                val onLaunchSubscriptionProvider = OnLaunchSubscriptionProvider(
                    scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    scope.get<SettingsSource>(SettingsSource::class, null, null),
                )
                val similarHabitsProposal = SimilarHabitsProposal(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    scope.get<DailyCountHolder>(DailyCountHolder::class, null, null),
                    scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null),
                )
                val habitEntityHolder = HabitEntityHolder(
                    scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                    scope.get<HabitDataSource>(HabitDataSource::class, null, null),
                    scope.get<ProposalResourceProvider>(ProposalResourceProvider::class, null, null),
                )

                // The set FeatureDefinitions 7 builds, with the proposals that compile.
                val set = FeatureDefinitions(7).invoke(scope, null) as TreeSet<Any>
                // CollectionUtil.addAll (declared nowhere) is toCollection: the array goes into the set.
                arrayOf(
                    brokenStreakProvider,
                    startOnboardingProposal,
                    rateHabitProposal,
                    scheduleOnboardingProposal,
                    missedChallengeProvider,
                    onLaunchSubscriptionProvider,
                    similarHabitsProposal,
                    habitEntityHolder,
                ).toCollection(set)
                // Callers receive the set typed as Any? and must cast it to use it.
                set
            }
            else -> throw IllegalStateException("FeatureDefinitionsOtherParts: no definition of kind $index")
        }
    }
}
