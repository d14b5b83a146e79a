package app.providerinstaller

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

class KoinModuleLambda(val index: Int) : Function1<Any?, Any> {

    /**
     * Each index is a separate function. 0 is the DataStore corruption fallback, 1 fills the
     * reminders Koin module, and 2 to 6 are small mappers.
     */
    override fun `invoke`(p1: Any?): Any {
        when (index) {
            0 -> {
                // ReplaceFileCorruptionHandler uses this to replace a corrupt file with empty
                // preferences, which then reads the simulate flag as false.
                return emptyPreferences()
            }
            1 -> {
                val module = p1 as Module
                // Several definitions below share the type ReminderNotifier. The string qualifiers
                // are what keep them apart, and dropping one leaves two definitions with the same
                // type and qualifier.
                val qualifier = StringQualifier("KOIN_CHALLENGES_REMINDERS_SCHEDULER")
                val definition = ChallengesSchedulerDefinition(4)
                // Singletons live in the root scope and are built once, then reused for every
                // lookup.
                val kind = Kind.Singleton
                val type = ContextConfig::class
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val entry = BeanDefinition(rootQualifier, type, qualifier, definition, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry))

                val qualifier1 = StringQualifier("KOIN_HABIT_REMINDERS_SCHEDULER")
                val definition1 = HabitSchedulerDefinition(3)
                val type1 = ContextHolder::class
                val entry1 = BeanDefinition(rootQualifier, type1, qualifier1, definition1, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry1))

                val qualifier3 = StringQualifier("KOIN_HABITS_REMINDERS_SCHEDULER")
                val definition3 = HabitsSchedulerDefinition(3)
                val type3 = AlarmScheduler::class
                val entry4 = BeanDefinition(rootQualifier, type3, qualifier3, definition3, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry4))

                val qualifier4 = StringQualifier("KOIN_FEATURE_PROMO_SCHEDULER")
                val definition4 = PromoSchedulerDefinition(3)
                val type4 = PromoAlarmScheduler::class
                val entry5 = BeanDefinition(rootQualifier, type4, qualifier4, definition4, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry5))

                val qualifier5 = StringQualifier("KOIN_CHALLENGES_REMINDERS_PUBLISHER")
                val definition5 = Ff.c_2(4)
                val type5 = ReminderNotifier::class
                val entry6 = BeanDefinition(rootQualifier, type5, qualifier5, definition5, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry6))

                val qualifier6 = StringQualifier("KOIN_HABIT_REMINDERS_PUBLISHER")
                val definition6 = Ff.g_2(4, 0.toByte())
                val type6 = ReminderNotifier::class
                val entry7 = BeanDefinition(rootQualifier, type6, qualifier6, definition6, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry7))

                val qualifier7 = StringQualifier("KOIN_HABITS_REMINDERS_PUBLISHER")
                val definition7 = HabitsPublisherDefinition(4)
                val type7 = ReminderNotifier::class
                val entry8 = BeanDefinition(rootQualifier, type7, qualifier7, definition7, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry8))

                val qualifier8 = StringQualifier("KOIN_FEATURE_PROMO_PUBLISHER")
                val definition8 = PromoPublisherDefinition(3)
                val type8 = ReminderNotifier::class
                val entry9 = BeanDefinition(rootQualifier, type8, qualifier8, definition8, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry9))

                // It has no qualifier, so this is what a plain ReminderScheduler lookup resolves
                // to.
                val definition9 = RemindersSchedulerDefinition(3)
                val type9 = ReminderScheduler::class
                val entry10 = BeanDefinition(rootQualifier, type9, null, definition9, kind)
                module.indexPrimaryType(SingleInstanceFactory(entry10))

                val qualifier9 = StringQualifier("KOIN_NOTIFICATIONS_LIFECYCLE_OBSERVER")
                val definition10 = LifecycleObserverDefinition(2)
                // Factory kind builds a new instance on every request instead of sharing one.
                val kind3 = Kind.Factory
                val type10 = androidx.lifecycle.E_2::class
                val entry11 = BeanDefinition(rootQualifier, type10, qualifier9, definition10, kind3)
                module.indexPrimaryType(FactoryInstanceFactory(entry11))

                val definition11 = NextReminderDefinition(3)
                val type11 = NextReminderKt::class
                val entry3 = BeanDefinition(rootQualifier, type11, null, definition11, kind3)
                registerFactory(entry3, module)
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
            else -> {
                val pair = p1 as Pair<*, *>
                // The first element must be a Number, or the cast throws ClassCastException.
                return (pair.first as Number).toInt()
            }
        }
    }
}
