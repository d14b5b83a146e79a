/*
 * Builds one of several Koin-managed objects on demand. Each instance is a function from a Koin
 * Scope and the call's ParametersHolder to Any, and the index fixed at construction picks the
 * branch. Every call pulls that branch's dependencies from the scope, by type or by string
 * qualifier, and returns the built or fetched object. Only the view-model branch also reads a
 * caller-supplied parameter.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.challenge2.ThresholdCheck
import app.data.challenge.ChallengeRecordRepository
import app.data.challenge.DailyCountHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.RepositoryPair
import app.data.challenge.ResultHolder
import app.notifications.NotificationsScheduler
import app.paywall.PaywallLauncher
import app.reminders.promo.PromoAlarmScheduler
import app.reminders2.HabitReminderActions
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import app.viewmodel.CategoryViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Koin definitions; [i] selects which one is built.
 */
class ChallengeAndLimitsDefinitions(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * Any index above 5 falls through to the ProposalLimitChecker branch, so a new definition
     * needs its own index added before the else. Kind 2 (the Oracle authenticator) stands in
     * ChallengeAndLimitsDefinitionsOtherParts until the sign-in part compiles.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Only 0, 1, 3, 4 and 5 have their own branches. Index 2, negative values and every larger
        // value all reach the else branch. That branch builds the limit checker, whose map ties
        // each ProposalLimit subclass's Java class to the tracker bound under its own qualifier,
        // four entries in all.
        return when (i) {
            // Returns the DAO from whichever DefaultDatabase the scope provides, so this
            // definition needs the database to be registered.
            0 -> (scope.get<DefaultDatabase>()).popupDao()
            // The two repositories are passed by position: the fake-data source first and the real
            // one second. Swapping the qualifiers would swap their roles inside RepositoryPair.
            1 -> RepositoryPair(
                scope.get<ChallengeRecordRepository>(StringQualifier("KOIN_CHALLENGE_RECORD_FAKE_DATA_SOURCE")),
                scope.get<ChallengeRecordRepository>(StringQualifier("KOIN_CHALLENGE_RECORD_REAL_DATA_SOURCE"))
            )
            // The scheduler needs a Context and the NotificationsScheduler bound under its own
            // qualifier.
            3 -> PromoAlarmScheduler(
                scope.get<Context>(),
                scope.get<NotificationsScheduler>(StringQualifier("KOIN_NOTIFICATIONS_SCHEDULER"))
            )
            4 -> HabitReminderActions(scope.get<Context>())
            5 -> {
                // The caller must pass a ValidId as the first parameter when requesting this
                // definition. Resolution fails if it is absent or of another type.
                val id = params.elementAt<ValidId>(0, ValidId::class)
                // Seven dependencies come from the scope, one of them under the habit_subs_hook
                // qualifier. The ValidId read above is passed last.
                CategoryViewModel(
                    scope.get<Application>(),
                    scope.get<ResultHolder>(),
                    scope.get<HabitDataSource>(),
                    scope.get<DailyCountHolder>(),
                    scope.get<ThresholdCheck>(StringQualifier("habit_subs_hook")),
                    scope.get<CompositeHabitWriter>(),
                    scope.get<PaywallLauncher>(),
                    id
                )
            }
            else -> ProposalLimitChecker(
                mapOf(
                    Pair(ProposalLimit.Overall::class.java, scope.get<ProposalLimitTracker>(StringQualifier("KOIN_OVERALL_LIMITS"))),
                    Pair(ProposalLimit.Session::class.java, scope.get<ProposalLimitTracker>(StringQualifier("KOIN_SESSION_LIMITS"))),
                    Pair(ProposalLimit.Habit::class.java, scope.get<ProposalLimitTracker>(StringQualifier("KOIN_HABIT_LIMITS"))),
                    Pair(ProposalLimit.RateReview::class.java, scope.get<ProposalLimitTracker>(StringQualifier("KOIN_RATE_REVIEW_LIMITS")))
                )
            )
        }
    }
}
