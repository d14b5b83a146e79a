/*
 * Dispatches one argument to one of several unrelated jobs: reading a CompositeHabit's habit,
 * filling a Koin module with the platforms, premium, paywall, analytics, oracle, billing and
 * support definitions, counting visible views, running Compose's default Done keyboard action, and
 * logging an error string. Each branch casts its argument to the type it needs, so the caller must
 * pair selector and argument; a mismatch throws ClassCastException. Results come back as Any?,
 * with Unit from the branches that only act.
 */
package app.externalids

import app.di2.DiDefinitionsSet2
import app.productive.concierge.Preferences
import app.di2.HabitsAndPermissionsDefinitions
import app.install.InstallStore
import privacy.settings.ui.CoreModuleDefinitions
import pico.init.PicoTracker
import app.di2.asDefinition
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.CoreDefinitions
import android.util.Log
import android.view.View
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.definitions.ChallengeSubsHookDefinition
import app.definitions.EventHandlerDefinition
import app.definitions.MainScopeDefinition
import app.definitions.PaywallRepoDefinition
import app.definitions.PurchaseServiceDefinition
import app.definitions.SessionTrackerDefinition
import app.definitions.SubsHookBaseDefinition
import events.EventHandler
import app.di2.FactoryDefinitions1
import legal.LegalModule
import app.definitions.HabitSubsHookDefinition
import app.definitions.RemindersSubsHookDefinition
import app.definitions.SegmentConfigDefinition
import app.challenge2.SubsHook
import app.challenge2.ThresholdCheck
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import app.definitions.OracleServiceDefinition
import app.definitions.OracleEndpointDefinition
import app.oracle.OracleService
import app.oracle.OracleEndpointProvider
import app.di2.FeatureDefinitions
import app.di2.FeatureDefinitions3
import app.paywall.PaywallLauncher
import reminder.notification.ReminderNotifier
import app.definitions.PlatformInfoDefinition
import app.definitions.PlatformSettingsDefinition
import app.platform.init.PlatformConfig
import platforms.Platforms
import app.definitions.PremiumCheckerDefinition
import app.di2.FactoryDefinitions3
import app.premium.PremiumChecker
import app.premium.PremiumSource
import app.premium.WebLoginPremiumSource
import org.koin.dsl.binds
import app.definitions.OracleDefinition
import com.dormevan.oracle.OracleApi
import app.billing.PurchaseServiceWithState
import app.session.flow.ReminderWrapper
import app.session.flow.ReminderProvider
import app.analytics2.AnalyticsTriggerConsumer
import app.di2.DataModuleDefinitions
import app.di2.FeatureDefinitions2
import app.session.SessionTracker
import app.challenge2.SubsHookBase
import com.brivirel.productive.data.model.CompositeHabit
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.paywall2.PaywallRepository
import app.forceupdate2.ForceUpdaterImpl
import app.definitions.SettingsSourceDefinition
import oracle2.SettingsSource
import app.di2.DiDefinitionsSet1
import app.di2.DiDefinitionsSet5
import app.config.strings.PlatformsInitializer
import app.premium.BillingManager
import events.AppEventsHolder
import remoteconfig.RemoteConfigRepository
import platformsdk.PlatformsAppEventsStandIn
import platformsdk.PlatformsBillingStandIn
import platformsdk.PlatformsRemoteConfigStandIn
import app.experiments.ExperimentsConfig
import app.ui.model.AnalyticsTracker
import brimedex.Analytics
import app.analytics2.CompositeHabitWriter
import app.di2.HabitDefinitions3
import stores.HabitStore
import stores.PresetStore
import app.support.SupportService
import app.support5.SupportController
import privacy.settings.ui.FeatureModuleDefinitions

/**
 * Groups several single-argument lambdas; [selector] picks which one [invoke] runs.
 */
class StartupActions(val selector: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> throw IllegalStateException("selector 0: in StartupActionsOtherParts.kt")
            1 -> {
                // Returns the habit property as is.
                val habit = value as CompositeHabit
                return habit.habit
            }
            2 -> {
                // Platforms module definitions
                val module = value as Module
                // The two CoroutineScope singles differ only by qualifier, so consumers must
                // request them with these exact names; an unqualified CoroutineScope lookup
                // matches neither.
                module.single<CoroutineScope>(named("platforms_io_scope"), definition = CoreDefinitions(1).asDefinition())
                module.single<CoroutineScope>(named("platforms_main_scope"), definition = MainScopeDefinition(2).asDefinition())
                // As a factory, every lookup builds a new PlatformConfig and no state is shared
                // between callers.
                module.factory<PlatformConfig>(definition = PlatformInfoDefinition(2).asDefinition())
                // This definition is also bound to PremiumSource, so PremiumSource has two
                // providers here, and a lookup of all its bindings returns both. It stands before
                // PremiumChecker, whose binding, the later one, answers a single PremiumSource lookup.
                module.single<WebLoginPremiumSource>(definition = FactoryDefinitions3(2).asDefinition()) binds
                    arrayOf(WebLoginPremiumSource::class, PremiumSource::class)
                // One instance answers both PremiumChecker and PremiumSource lookups, since binds
                // adds secondary types to the same single.
                module.single<PremiumChecker>(definition = PremiumCheckerDefinition(2, 0).asDefinition()) binds
                    arrayOf(PremiumChecker::class, PremiumSource::class)
                module.factory<Platforms>(definition = PlatformSettingsDefinition(3).asDefinition())
                module.factory<InstallStore>(definition = CoreModuleDefinitions(3).asDefinition())
                module.single<ExperimentsConfig>(definition = FeatureModuleDefinitions(3).asDefinition())
                module.single<SegmentConfigHolder>(definition = SegmentConfigDefinition(1).asDefinition())
                // The unqualified SubsHookBase here and the one named challenge_subs_hook below
                // coexist; a lookup without a name gets this one.
                module.factory<SubsHookBase>(definition = SubsHookBaseDefinition(1).asDefinition())
                // Registered as ThresholdCheck, so callers must ask for that type with
                // habit_subs_hook; asking for SubsHookBase under this name finds nothing.
                module.factory<ThresholdCheck>(named("habit_subs_hook"), definition = HabitSubsHookDefinition(2).asDefinition())
                module.factory<SubsHookBase>(named("challenge_subs_hook"), definition = ChallengeSubsHookDefinition(3).asDefinition())
                module.factory<SubsHook>(named("reminders_subs_hook"), definition = RemindersSubsHookDefinition(2).asDefinition())
                module.factory<PaywallLauncher>(definition = FeatureDefinitions(1).asDefinition())
                // get() resolves ProductComponent's constructor argument from the container on
                // each lookup, by the parameter's type.
                module.factory { com.brivirel.productive.platforms.ProductComponent(get()) }
                module.factory { com.brivirel.productive.platforms.sos.util.SkuParser() }
                module.factory<PaywallRepository>(definition = PaywallRepoDefinition(3).asDefinition())
                // This and the unnamed ReminderNotifier single further down use the same
                // definition but are separate definitions, so each holds its own instance.
                module.single<ReminderNotifier<*>>(named("subs-manager"), definition = FeatureDefinitions3(2, 0).asDefinition())
                module.single<PicoTracker>(definition = HabitsAndPermissionsDefinitions(2).asDefinition())
                // The concierge ids (the ConciergeProvider and ConciergeProviderDefinition(2) named for them are declared nowhere).
                module.single<Preferences>(definition = DiDefinitionsSet2(2).asDefinition())
                module.factory<SessionTracker>(definition = CoreDefinitions3(3).asDefinition())
                module.factory<ForceUpdaterImpl>(definition = SessionTrackerDefinition(2).asDefinition())
                module.single<EventHandler>(definition = EventHandlerDefinition(2).asDefinition())
                // The debug menu (BrimeDex), as its callers name it (brimedex.Analytics), built by its definition.
                module.single<Analytics>(definition = DiDefinitionsSet1(2).asDefinition())
                // The structured analytics tracker, which no other module registers though
                // the Pico, Oracle and debug-menu definitions take it.
                module.single<AnalyticsTracker> { AnalyticsTracker() }
                // The app's analytics facade (its users name it app.analytics2.AnalyticsTracker; no other
                // module registers it) on the analytics SDK trackers it writes to.
                module.single { HabitStore() }
                // PresetStore's argument is resolved once, when the single is first created, and
                // kept for the life of the container.
                module.single { PresetStore(get()) }
                module.single<CompositeHabitWriter>(definition = HabitDefinitions3(3).asDefinition())
                // Unqualified, so a plain ReminderNotifier lookup returns this instance, not the
                // subs-manager one.
                module.single<ReminderNotifier<*>>(definition = FeatureDefinitions3(2, 0).asDefinition())
                module.single<ReminderWrapper>(definition = CoreDefinitions4(2).asDefinition())
                // The analytics day triggers: their list (ReminderProviderDefinition(2), declared nowhere, is
                // FeatureDefinitions2 1) and their consumer.
                module.factory<AnalyticsTriggerConsumer>(named("analytics-triggers"), definition = DataModuleDefinitions(2).asDefinition())
                module.single<ReminderProvider>(definition = FeatureDefinitions2(1).asDefinition())
                // The oracle service, endpoint provider and API are singles, so all consumers
                // share one instance of each per container.
                module.single<OracleService>(definition = OracleServiceDefinition(2).asDefinition())
                module.single<OracleEndpointProvider>(definition = OracleEndpointDefinition(2).asDefinition())
                module.single<OracleApi>(definition = OracleDefinition(2).asDefinition())
                module.single<LegalModule>(definition = FactoryDefinitions1(2).asDefinition())
                module.single<SettingsSource>(definition = SettingsSourceDefinition(2).asDefinition())
                // As a single, the purchase state it holds is shared by every consumer rather than
                // rebuilt per lookup.
                module.single<PurchaseServiceWithState>(definition = PurchaseServiceDefinition(2).asDefinition())
                // The platform start (no other module registers it; DefaultApp starts it) and the
                // platform SDK beans it takes, which stand in stubs/platformsdk.
                module.single<PlatformsInitializer>(definition = DiDefinitionsSet5(2).asDefinition())
                // These three are registered under their interface types only, with no binds, so a
                // lookup by the concrete class finds nothing.
                module.single<AppEventsHolder> { PlatformsAppEventsStandIn() }
                module.single<RemoteConfigRepository> { PlatformsRemoteConfigStandIn() }
                module.single<BillingManager> { PlatformsBillingStandIn() }
                // The help screen's customer support (SupportController, declared nowhere; stands in stubs/app/support5).
                module.single<SupportService> { SupportController() }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val views = value as Sequence<View>
                return views.count { it.visibility == View.VISIBLE }
            }
            4 -> {
                val scope = value as KeyboardActionScope
                // Runs Compose's built-in handling for the Done action rather than custom logic.
                scope.defaultKeyboardAction(ImeAction.Done)
                return Unit
            }
            else -> {
                // Every selector not matched above, negative ones included, falls here; a
                // non-String argument throws ClassCastException before anything is logged.
                val message = value as String
                Log.e("RalvoLix", message)
                return Unit
            }
        }
    }
}
