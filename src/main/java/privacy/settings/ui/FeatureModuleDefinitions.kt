/*
 * Supplies Koin definition bodies chosen by ordinal, each casting its arguments to Scope and
 * ParametersHolder and resolving dependencies from the scope. Ordinals 1, 3, 4, 5 and 6 return a
 * category DAO, the holder's experiments initializer, a reminder notifier, a color value and a
 * view model. Ordinals 0, 2, 7 and 8, and negative ordinals, throw IllegalStateException. Any
 * ordinal of 9 or more returns the suggestions preferences. The parameters holder is never read.
 */
package privacy.settings.ui

import android.app.Application
import android.content.Context
import arrow.core.None
import brimedex.Analytics
import app.productive.concierge.Preferences
import app.experiments.ExperimentsConfig
import app.experiments.ExperimentsMenuInitializer
import app.habit.schedule.HabitStatsUpdater
import app.permission.NotificationsStatus
import app.viewmodel.RepositoryViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import reminder.notification.NotificationActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings

/**
 * Ordinals 1, 3–6 and the fallback build Koin definitions. Ordinals 0 and 8 take other arguments. Any
 * ordinal past 8 returns the suggestions preferences.
 */
class FeatureModuleDefinitions(val ordinal: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (ordinal == 1) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return koinScope.get<DefaultDatabase>().categoryDao()
        }
        if (ordinal == 3) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            val exp = koinScope.get<Context>()
            val config = koinScope.get<Preferences>()
            val analytics = koinScope.get<Analytics>()
            // The shared instance is kept if one already exists
            return ExperimentsConfig.ExperimentsConfigKey.INSTANCE.get(ExperimentsMenuInitializer(exp, config, analytics))
        }
        if (ordinal == 4) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            val ctx = koinScope.get<Context>()
            val config = koinScope.get<ReminderChannel>(StringQualifier("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY"))
            val analytics = koinScope.get<ReminderSettings>()
            val exp = koinScope.get<NotificationActions<Any?>>(StringQualifier("KOIN_HABITS_REMINDERS_DATA_FACTORY"))
            val prefs = koinScope.get<NotificationsStatus>(StringQualifier("KOIN_NOTIFICATIONS_STATUS"))
            // Three of the five dependencies are resolved by qualifier name, so each needs a
            // definition registered under that exact string; None is passed as the last argument.
            return ReminderNotifier(ctx, config, analytics, exp, prefs, None)
        }
        if (ordinal == 5) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // Returns the resolved color as an Int, so this definition supplies a value rather
            // than an object.
            return koinScope.androidContext().getColor(2131100519)
        }
        if (ordinal == 6) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return RepositoryViewModel(
                koinScope.get<Application>(),
                koinScope.get<HabitStatsUpdater>()
            )
        }
        // The ordinals whose classes are still left out stand in FeatureModuleDefinitionsOtherParts.
        if (ordinal < 9) throw IllegalStateException("FeatureModuleDefinitions: no definition of ordinal $ordinal")
        val koinScope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // Mode 0 is Context.MODE_PRIVATE, and asking for the same file name returns the same
        // preferences store on every call.
        return koinScope.androidContext().getSharedPreferences("suggestions-prefs", 0)
    }
}
