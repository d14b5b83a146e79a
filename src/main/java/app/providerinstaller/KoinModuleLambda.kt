/*
 * Serves as one function object whose behaviour is chosen by its index, so a single class can act
 * as several Koin and DataStore callbacks. Index 0 ignores its argument and returns empty
 * preferences, which ProviderInstallerDefs uses to replace a corrupted preferences file. Index 1
 * fills a Koin module with reminder schedulers and publishers, each a root-scoped definition keyed
 * by class and string qualifier. Indexes 2 to 5 throw, and any other index reads the first element
 * of a Pair as an Int.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.providerinstaller

import androidx.datastore.preferences.core.emptyPreferences
import app.startup.ContextConfig
import app.reminders.AlarmScheduler
import app.reminders.ReminderScheduler
import reminder.notification.ReminderNotifier
import org.koin.core.definition.BeanDefinition
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.DiDefinitionsSet2
import app.di2.DiDefinitionsSet3
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet5
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.ModuleRegistrar
import app.functions.ContextHolder
import app.productive.mapping.NextReminderKt
import app.reminders.promo.PromoAlarmScheduler
import app.di2.asDefinition
import privacy.settings.ui.CoreModuleDefinitions
import privacy.settings.ui.FeatureModuleDefinitions
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * The index is fixed at construction, so each instance always takes the same branch of invoke.
 */
class KoinModuleLambda(val index: Int) : Function1<Any?, Any> {

    override fun `invoke`(p1: Any?): Any {
        when (index) {
            0 -> {
                // The argument is ignored, so as a corruption handler this returns an empty store
                // whatever the exception.
                return emptyPreferences()
            }
            1 -> {
                // The argument must be a Koin Module; anything else fails here with
                // ClassCastException before any definition is added.
                val module = p1 as Module
                val qualifier = StringQualifier("KOIN_CHALLENGES_REMINDERS_SCHEDULER")
                val definition = CoreModuleDefinitions(4)
                // Singleton kind means SingleInstanceFactory builds each instance once, on first
                // request, and reuses it.
                val kind = Kind.Singleton
                val type = ContextConfig::class
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val entry = BeanDefinition(rootQualifier, type, qualifier, definition.asDefinition<Any>(), kind)
                // indexPrimaryType files the factory under its class, qualifier and scope; another
                // entry with the same key would replace it or fail, depending on Koin's override
                // setting.
                module.indexPrimaryType(SingleInstanceFactory(entry))

                val qualifier1 = StringQualifier("KOIN_HABIT_REMINDERS_SCHEDULER")
                val definition1 = DiDefinitionsSet4(3)
                val type1 = ContextHolder::class
                val entry1 = BeanDefinition(rootQualifier, type1, qualifier1, definition1.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry1))

                val qualifier3 = StringQualifier("KOIN_HABITS_REMINDERS_SCHEDULER")
                val definition3 = DiDefinitionsSet5(3)
                val type3 = AlarmScheduler::class
                val entry4 = BeanDefinition(rootQualifier, type3, qualifier3, definition3.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry4))

                val qualifier4 = StringQualifier("KOIN_FEATURE_PROMO_SCHEDULER")
                val definition4 = ChallengeAndLimitsDefinitions(3)
                val type4 = PromoAlarmScheduler::class
                val entry5 = BeanDefinition(rootQualifier, type4, qualifier4, definition4.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry5))

                val qualifier5 = StringQualifier("KOIN_CHALLENGES_REMINDERS_PUBLISHER")
                val definition5 = Ff.c_2(4)
                // ReminderNotifier is registered four times; only the string qualifier keeps these
                // singletons apart, so a lookup must pass the matching qualifier.
                val type5 = ReminderNotifier::class
                val entry6 = BeanDefinition(rootQualifier, type5, qualifier5, definition5.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry6))

                val qualifier6 = StringQualifier("KOIN_HABIT_REMINDERS_PUBLISHER")
                val definition6 = Ff.g_2(4, 0.toByte())
                val type6 = ReminderNotifier::class
                val entry7 = BeanDefinition(rootQualifier, type6, qualifier6, definition6.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry7))

                val qualifier7 = StringQualifier("KOIN_HABITS_REMINDERS_PUBLISHER")
                val definition7 = FeatureModuleDefinitions(4)
                val type7 = ReminderNotifier::class
                val entry8 = BeanDefinition(rootQualifier, type7, qualifier7, definition7.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry8))

                val qualifier8 = StringQualifier("KOIN_FEATURE_PROMO_PUBLISHER")
                val definition8 = HabitsAndPermissionsDefinitions(3)
                val type8 = ReminderNotifier::class
                val entry9 = BeanDefinition(rootQualifier, type8, qualifier8, definition8.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry9))

                val definition9 = DiDefinitionsSet2(3)
                val type9 = ReminderScheduler::class
                // A null qualifier makes this the default ReminderScheduler, returned by a lookup
                // that names no qualifier.
                val entry10 = BeanDefinition(rootQualifier, type9, null, definition9.asDefinition<Any>(), kind)
                module.indexPrimaryType(SingleInstanceFactory(entry10))

                // Factory kind builds a fresh NextReminderKt object on every resolution instead of
                // caching one.
                val kind3 = Kind.Factory
                val definition11 = DiDefinitionsSet3(3)
                val type11 = NextReminderKt::class
                val entry3 = BeanDefinition(rootQualifier, type11, null, definition11.asDefinition<Any>(), kind3)
                // This entry goes through ModuleRegistrar.create rather than the direct
                // indexPrimaryType call used above.
                ModuleRegistrar.create(entry3, module)

                // Registration works only through side effects on the module, so the result is
                // just Unit.
                return Unit
            }
            // Kinds 2 to 5 stand in KoinModuleLambdaOtherParts until their classes compile.
            2, 3, 4, 5 -> throw IllegalStateException("KoinModuleLambda: kind $index is left out")
            else -> {
                // Expects a Pair whose first element is a Number; Pair(7.9, anything) gives 7
                // because toInt truncates, and a non-Number first element throws
                // ClassCastException.
                val pair = p1 as Pair<*, *>
                return (pair.first as Number).toInt()
            }
        }
    }
}
