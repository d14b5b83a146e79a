package app.di.migrations

import app.migration3.SeedDataMigration13To14
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Written from its registration in the mapper module (DispatchFunction3 kind 2): kind 7 builds the bundled 13-to-14 seed. */
class Migration13To14Definition(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        7 -> SeedDataMigration13To14(scope.get(), scope.get(), scope.get(), scope.get())
        else -> throw IllegalStateException("Migration13To14Definition: unknown kind $kind")
    }
}
