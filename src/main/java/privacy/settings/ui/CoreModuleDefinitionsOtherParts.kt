package privacy.settings.ui

// Left out (on compile-excludes.txt): the branch of CoreModuleDefinitions that builds InstallStore
// (arity 3, used by StartupActions). It waits for app.install.InstallManager (left out), the
// concierge Preferences and Platforms.Slot (declared nowhere). Its lines are kept exactly.

import android.content.Context
import app.install.InstallManager
import app.install.InstallStore
import app.di2.Platforms
import app.productive.concierge.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleDefinitionsOtherParts(val arity: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(registry: Any?, slot: Any?): Any? {
            when (arity) {
                3 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    // A new Platforms.Slot is made on every call. It only reaches InstallManager
                    // when the holder has no instance yet.
                    val platforms = Platforms.Slot()
                    val context = koinScope.get<Context>()
                    val preferences = koinScope.get<Preferences>()
                    // Creates the shared instance only once, under the holder's lock
                    return InstallStore.holder.get {
                        InstallManager(context, preferences, platforms)
                    }
                }
                else -> throw IllegalStateException("CoreModuleDefinitionsOtherParts: no definition of arity $arity")
            }
    }
}
