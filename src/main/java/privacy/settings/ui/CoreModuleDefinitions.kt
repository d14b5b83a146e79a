/*
 * Supplies Koin definition bodies chosen by the arity value. Arity 0 takes a category and a flag
 * and does nothing with them. Arities 1 to 6 read dependencies from the Koin scope and return an
 * object, which for arity 3 is the holder's InstallManager. Each scope-based branch casts its
 * arguments to Scope and ParametersHolder but never reads the parameters. A wrong argument type
 * fails with ClassCastException, and any arity outside 0 to 6 throws IllegalStateException.
 */
package privacy.settings.ui

import android.app.Application
import android.content.Context
import app.data.challenge.ChallengeHolder
import app.data.query.ReminderCountDao
import app.holder3.Category
import app.startup.ContextConfig
import app.di2.PlatformsSlotC
import app.install.InstallManager
import app.install.InstallStore
import app.productive.concierge.Preferences
import app.notifications.NotificationsScheduler
import app.reminders2.RemindersChannelPrimary
import app.viewmodel.PendingHabitViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class CoreModuleDefinitions(val arity: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(registry: Any?, slot: Any?): Any? {
            when (arity) {
                0 -> {
                    // The casts still check the argument types, so an argument that is not a
                    // Category or not a Boolean throws before Unit is returned.
                    val category = registry as Category
                    val enabled = slot as Boolean
                    return Unit
                }
                1 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    // Returns the handler from the DefaultDatabase in the scope instead of
                    // constructing a new one.
                    return koinScope.get<DefaultDatabase>().habitChangeHandler()
                }
                2 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    val reminderCountDao = koinScope.get<ReminderCountDao>()
                    return ChallengeHolder(reminderCountDao)
                }
                3 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    // A new PlatformsSlotC is made on every call. It only reaches InstallManager
                    // when the holder has no instance yet.
                    val platforms = PlatformsSlotC()
                    val context = koinScope.get<Context>()
                    val preferences = koinScope.get<Preferences>()
                    // Creates the shared instance only once, under the holder's lock
                    return InstallStore.Instance.INSTANCE.get {
                        InstallManager(context, preferences, platforms)
                    }
                }
                4 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    return ContextConfig(
                        koinScope.get<Context>(),
                        koinScope.get<NotificationsScheduler>(StringQualifier("KOIN_NOTIFICATIONS_SCHEDULER"))
                    )
                }
                5 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    return RemindersChannelPrimary(koinScope.get<Context>())
                }
                6 -> {
                    val koinScope = registry as Scope
                    val parameters = slot as ParametersHolder
                    return PendingHabitViewModel(koinScope.get<Application>())
                }
                else -> throw IllegalStateException("CoreModuleDefinitions: no definition of arity $arity")
            }
    }
}
