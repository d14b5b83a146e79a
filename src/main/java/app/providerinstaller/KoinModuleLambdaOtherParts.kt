package app.providerinstaller

// Left out (on compile-excludes.txt): the pieces of KoinModuleLambda whose classes are still out.
// Kind 1's registration that no branch builds yet: KOIN_NOTIFICATIONS_LIFECYCLE_OBSERVER
// (androidx.lifecycle.E_2) (its ReminderScheduler registration is back in KoinModuleLambda 1, on DiDefinitionsSet2 3). Kinds 2 to 5: InfoTextFragment and
// HabitPeriodFragment (left out), ValueWrapper, Ch.q_2 and ItemChange (declared nowhere).
// The lines are kept exactly.

import android.view.View
import androidx.datastore.preferences.core.emptyPreferences
import app.adapter.ItemChange
import app.definitions.ChallengesSchedulerDefinition
import app.definitions.HabitsPublisherDefinition
import app.model.ValueWrapper
import app.startup.ContextConfig
import app.reminders.di.HabitSchedulerDefinition
import app.reminders.di.HabitsSchedulerDefinition
import app.reminders.di.LifecycleObserverDefinition
import app.reminders.di.NextReminderDefinition
import app.reminders.di.PromoPublisherDefinition
import app.reminders.di.PromoSchedulerDefinition
import app.reminders.di.RemindersSchedulerDefinition
import app.reminders.di.registerFactory
import app.functions.ContextHolder
import app.reminders.AlarmScheduler
import app.reminders.ReminderScheduler
import reminder.notification.ReminderNotifier
import app.reminders.promo.PromoAlarmScheduler
import app.productive.mapping.NextReminderKt
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.ui.screens.infoText.InfoTextFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

class KoinModuleLambdaOtherParts(val index: Int) : Function1<Any?, Any> {
    override fun `invoke`(p1: Any?): Any {
        when (index) {
            1 -> {
                val module = p1 as Module
                val kind = Kind.Singleton
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val qualifier9 = StringQualifier("KOIN_NOTIFICATIONS_LIFECYCLE_OBSERVER")
                val definition10 = LifecycleObserverDefinition(2)
                // Factory kind builds a new instance on every request instead of sharing one.
                val kind3 = Kind.Factory
                val type10 = androidx.lifecycle.E_2::class
                val entry11 = BeanDefinition(rootQualifier, type10, qualifier9, definition10, kind3)
                module.indexPrimaryType(FactoryInstanceFactory(entry11))

                return Unit
            }
            2 -> return InfoTextFragment.identity(p1 as ItemChange?)
            3 -> return HabitPeriodFragment.bindView(p1 as View?)
            4 -> {
                val wrapper = p1 as ValueWrapper
                return Ch.q_2.s(wrapper.value)
            }
            5 -> {
                val change = p1 as ItemChange
                // True when the habit name differs between the old and the new item.
                return !((change.oldItem as CompositeHabit).habit.name == (change.newItem as CompositeHabit).habit.name)
            }
            else -> throw IllegalStateException("KoinModuleLambdaOtherParts: no index $index")
        }
    }
}
