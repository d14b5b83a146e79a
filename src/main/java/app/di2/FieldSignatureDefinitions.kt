package app.di2

import app.proposal.FieldSignature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the proposal locks: kind 3 builds the [FieldSignature] that ProposalsController holds. */
class FieldSignatureDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        3 -> FieldSignature()
        else -> throw IllegalStateException("FieldSignatureDefinitions: no definition of kind $kind")
    }
}
