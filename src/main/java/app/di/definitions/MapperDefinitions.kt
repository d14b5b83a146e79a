package app.di.definitions

import app.entity.factory.CategoryEntityFactory
import app.entity.factory.ChallengeReminderFactory
import app.entity.factory.MeasurementRequestFactory
import app.migration3.ChallengeMigration9To10
import app.migration3.Migration8To9
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The mapper module's definition classes (app/habit/schedule/DispatchFunction3, kind 2), written from
// their registrations: each builds the type it is registered under; only the registered kinds exist.

/** Kind 6: the CategoryEntityFactory on the app context. */
class CategoryFactoryDefinition(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        6 -> CategoryEntityFactory(scope.get())
        else -> throw IllegalStateException("CategoryFactoryDefinition: unknown kind $kind")
    }
}

/** Kind 6: the ChallengeReminderFactory on the app context. */
class DispatchFunction(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        6 -> ChallengeReminderFactory(scope.get())
        else -> throw IllegalStateException("DispatchFunction: unknown kind $kind")
    }
}

/** Kind 7: the MeasurementRequestFactory (its one method is static). */
class MeasurementFactoryDefinition(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        7 -> MeasurementRequestFactory()
        else -> throw IllegalStateException("MeasurementFactoryDefinition: unknown kind $kind")
    }
}

/** Kind 5: the bundled 8-to-9 step (category 14 and its presets). */
class Migration8To9Definition(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        5 -> Migration8To9(scope.get(), scope.get(), scope.get())
        else -> throw IllegalStateException("Migration8To9Definition: unknown kind $kind")
    }
}

/** Kind 6: the bundled 9-to-10 step (the seven challenge presets, their reminders and templates). */
class Migration9To10Definition(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        6 -> ChallengeMigration9To10(scope.get(), scope.get(), scope.get(), scope.get())
        else -> throw IllegalStateException("Migration9To10Definition: unknown kind $kind")
    }
}
