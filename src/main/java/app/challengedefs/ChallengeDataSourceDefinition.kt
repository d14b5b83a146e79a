package app.challengedefs

import app.data.challenge.ChallengeRecordRepository2
import app.viewmodel.ActionStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built: 2 the challenge record repository on the
 * stored records (KOIN_CHALLENGE_RECORD_REAL_DATA_SOURCE), 6 the proposal dialogs' close state
 * (ActionStateViewModel). Kind 8 (ProposalCoroutineScope, declared nowhere) joins once it compiles.
 */
class ChallengeDataSourceDefinition(@JvmField val kind: Int, @JvmField val flags: Byte) : Function2<Scope, ParametersHolder, Any?> {
    constructor(kind: Int) : this(kind, 0.toByte())

    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        2 -> ChallengeRecordRepository2(scope.get())
        6 -> ActionStateViewModel(scope.get())
        else -> throw IllegalArgumentException("ChallengeDataSourceDefinition: no definition of kind $kind")
    }
}
