package app.definitions

import app.forceupdate.ForceUpdaterMinVersionLambda
import app.forceupdate.ForceUpdaterRecommendedVersionLambda
import app.forceupdate2.ForceUpdaterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 2 is the force-update check (ForceUpdateChecker, the class ForceUpdaterImpl). */
class SessionTrackerDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> ForceUpdaterImpl(
            scope.get(),
            ForceUpdaterMinVersionLambda(scope.get()),
            ForceUpdaterRecommendedVersionLambda(scope.get()),
        )
        else -> throw IllegalStateException("SessionTrackerDefinition: unknown kind $kind")
    }
}
