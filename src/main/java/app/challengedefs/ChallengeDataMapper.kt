package app.challengedefs

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built. Kind 2 (ChallengeRecordFakeDataSource,
 * KOIN_CHALLENGE_RECORD_FAKE_DATA_SOURCE), kind 6 (SuggestionViewModel) and kind 8
 * (ProposalLimitsMigrator) join once their classes and their qualified dependencies compile.
 */
class ChallengeDataMapper(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        else -> throw IllegalArgumentException("ChallengeDataMapper: no definition of kind $kind")
    }
}
