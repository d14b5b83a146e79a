package app.challengedefs

import app.data.challenge.ChallengeRecordFakeDataSource
import app.habit.schedule.ChallengeCalendar
import app.habit.schedule.ChallengeRecordBuilder
import app.viewmodel.SuggestionViewModel
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built: 6 the suggestion screen's view model
 * (SuggestionViewModel, the proposal from the parameters), 8 the migration of the old proposal flags
 * (ProposalLimitsMigrator: the suggestions prefs, then the overall, habit and rate-review limit
 * trackers, the order in which ProposalsController uses them), 2 the challenge records built from
 * the challenge data (ChallengeRecordFakeDataSource, KOIN_CHALLENGE_RECORD_FAKE_DATA_SOURCE; its
 * ChallengeRecordBuilder's registration builds the id sequence, so the builder is made here).
 */
class ChallengeDataMapper(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        2 -> ChallengeRecordFakeDataSource(scope.get(), ChallengeRecordBuilder(scope.get(), ChallengeCalendar()))
        6 -> SuggestionViewModel(scope.get(), scope.get(), scope.get(), scope.get(), params.get())
        8 -> ProposalLimitsMigrator(
            scope.get(StringQualifier("suggestions-prefs")),
            scope.get(StringQualifier("KOIN_OVERALL_LIMITS")),
            scope.get(StringQualifier("KOIN_HABIT_LIMITS")),
            scope.get(StringQualifier("KOIN_RATE_REVIEW_LIMITS")),
        )
        else -> throw IllegalArgumentException("ChallengeDataMapper: no definition of kind $kind")
    }
}
