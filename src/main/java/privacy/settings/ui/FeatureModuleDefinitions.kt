package privacy.settings.ui

import android.app.Application
import android.content.Context
import android.view.View
import app.data.challenge.EntityHolder
import app.data.query.ChallengeDao
import app.entity.factory.ChallengeTemplateFactory
import app.experiments.impl.ExperimentsConfigImpl
import app.experiments.ExperimentsMenuInitializer
import app.habit.goal.None
import app.habit.schedule.ChallengeScope
import app.habit.schedule.HabitStatsUpdater
import app.permission.NotificationsStatus
import app.productive.concierge.Preferences
import app.support.ContextUtil
import app.viewmodel.RepositoryViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import reminder.notification.NotificationActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings
import brimedex.Analytics

/**
 * Ordinals 1–7 and the fallback build Koin definitions. Ordinals 0 and 8 take other arguments. Any
 * ordinal past 8 returns the suggestions preferences.
 */
class FeatureModuleDefinitions(val ordinal: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (ordinal == 0) {
            val item = p1 as TrackerListItem
            val checked = p2 as Boolean
            return Unit
        }
        if (ordinal == 1) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return koinScope.get<DefaultDatabase>().categoryDao()
        }
        if (ordinal == 2) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return EntityHolder(koinScope.get<ChallengeDao>())
        }
        if (ordinal == 3) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            val exp = koinScope.get<Context>()
            val config = koinScope.get<Preferences>()
            val analytics = koinScope.get<Analytics>()
            // The shared instance is kept if one already exists
            return ExperimentsConfigImpl.holder.get(ExperimentsMenuInitializer(exp, config, analytics))
        }
        if (ordinal == 4) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            val ctx = koinScope.get<Context>()
            // Several dependencies are found by string qualifier. Each name must match the one
            // used where it is declared, or resolution fails.
            val config = koinScope.get<ReminderChannel>(StringQualifier("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY"))
            val analytics = koinScope.get<ReminderSettings>()
            val exp = koinScope.get<NotificationActions>(StringQualifier("KOIN_HABITS_REMINDERS_DATA_FACTORY"))
            val prefs = koinScope.get<NotificationsStatus>(StringQualifier("KOIN_NOTIFICATIONS_STATUS"))
            return ReminderNotifier(ctx, config, analytics, exp, prefs, None)
        }
        if (ordinal == 5) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // getColor throws Resources.NotFoundException if this id has no colour resource.
            return ContextUtil.androidContext(koinScope).getColor(2131100519)
        }
        if (ordinal == 6) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return RepositoryViewModel(
                application = koinScope.get<Application>(),
                repository = koinScope.get<HabitStatsUpdater>()
            )
        }
        if (ordinal == 7) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return ChallengeTemplateFactory(
                context = koinScope.get<Context>(),
                scope = koinScope.get<ChallengeScope>()
            )
        }
        if (ordinal == 8) {
            // The arguments here are a position and a view rather than a scope and parameters.
            val position = p1 as Int
            val self = p2 as View
            return HabitTimeOfDayFragment.createCheckedPair(position, self)
        }
        val koinScope = p1 as Scope
        val parameters = p2 as ParametersHolder
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        return ContextUtil.androidContext(koinScope).getSharedPreferences("suggestions-prefs", 0)
    }
}
