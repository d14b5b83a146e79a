package app.externalids

import android.util.Log
import android.view.View
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.analytics2.ActionListener
import app.analytics2.AnalyticsTriggerConsumer
import app.bootstrap.ProviderHolder
import callbacks2.MainActivityCallback
import app.challenge.ChallengeRepository
import app.concierge.ConciergeProvider
import app.definitions.ChallengeRepositoryDefinition
import app.definitions.ChallengeSubsHookDefinition
import app.definitions.ConciergeProviderDefinition
import app.definitions.EventHandlerDefinition
import app.definitions.ExperimentsConfigDefinition
import app.definitions.ExternalIdsProviderDefinition
import app.definitions.HabitSubsHookDefinition
import app.definitions.InstallStoreDefinition
import app.definitions.IoScopeDefinition
import app.definitions.MainActivityCallbackDefinition
import app.definitions.MainScopeDefinition
import app.definitions.OracleDefinition
import app.definitions.OracleEndpointDefinition
import app.definitions.OracleServiceDefinition
import app.definitions.PaywallConfigDefinition
import app.definitions.PaywallRepoDefinition
import app.definitions.PicoTrackerDefinition
import app.definitions.PlatformInfoDefinition
import app.definitions.PlatformSettingsDefinition
import app.definitions.PremiumCheckerDefinition
import app.definitions.ProviderHolderDefinition
import app.definitions.PurchaseServiceDefinition
import app.definitions.ReminderNotifierDefinition
import app.definitions.ReminderProviderDefinition
import app.definitions.ReminderWrapperDefinition
import app.definitions.RemindersSubsHookDefinition
import app.definitions.SegmentConfigDefinition
import app.definitions.SessionCallbacksDefinition
import app.definitions.SessionTrackerDefinition
import app.definitions.SettingsSourceDefinition
import app.definitions.SubsHookBaseDefinition
import app.definitions.WebLoginPremiumDefinition
import events.EventHandler
import app.experiments.ExperimentsConfig
import app.featuredefs.FeatureFlagsDefinition
import app.features.FeatureFlags
import app.forceupdate.ForceUpdateChecker
import app.install.InstallStore
import app.koindefs.LegalModuleDefinition
import app.koindefs.PrivacySettingsDefinition
import legal.LegalModule
import app.moduledefs.BrimeDexDefinition
import app.moduledefs.SupportChannelDefinition
import reminder.notification.ReminderNotifier
import app.oracle.OracleEndpointProvider
import app.oracle.OracleService
import app.paywall.PaywallLauncher
import app.paywalls.PaywallConfig
import app.paywalls.PaywallRepo
import pico.init.PicoTracker
import app.platform.PlatformInfo
import app.platform.PlatformSettings
import app.premium.PremiumChecker
import app.premium.PremiumSource
import app.premium.WebLoginPremiumSource
import app.privacy.PrivacySettings
import app.productive.concierge.ExternalIdsProvider
import app.productive.concierge.StoredExternalIds
import app.billing.PurchaseServiceWithState
import app.session.flow.ReminderProvider
import app.session.flow.ReminderWrapper
import app.brimedex.BrimeDex
import app.session.SessionCallbacks
import app.session.SessionConfig
import app.session.SessionTracker
import oracle2.SettingsSource
import app.challenge2.SubsHookBase
import app.subscriptions.SubsManager
import app.subshooks.ChallengeSubsHook
import app.subshooks.HabitSubsHook
import app.subshooks.RemindersSubsHook
import app.support.SupportChannel
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds

/**
 * Groups several single-argument lambdas; [selector] picks which one [invoke] runs.
 */
class StartupActions(val selector: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it expects, so the caller must pair the selector with
     * the matching argument type or a ClassCastException is thrown. Any selector outside 0 to 4
     * falls to the logging branch.
     */
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                // ClearAaidAction hands selector 0 to updateMessage, so this branch only edits the
                // builder it is given and returns Unit.
                val builder = value as StoredExternalIds.Builder
                builder.clearAaid()
                return Unit
            }
            1 -> {
                val habit = value as CompositeHabit
                return habit.habit
            }
            2 -> {
                // Platforms module definitions
                val module = value as Module
                // Both scopes are the same CoroutineScope type, so the named qualifiers are the
                // only thing telling them apart; an unqualified lookup of CoroutineScope matches
                // neither.
                module.single<CoroutineScope>(named("platforms_io_scope"), definition = IoScopeDefinition(1))
                module.single<CoroutineScope>(named("platforms_main_scope"), definition = MainScopeDefinition(2))
                // A factory builds a new instance on every lookup, while a single shares one
                // instance for the life of the Koin context.
                module.factory<PlatformInfo>(definition = PlatformInfoDefinition(2))
                // binds makes the one shared instance resolvable as each listed type as well as
                // the declared one.
                module.single<PremiumChecker>(definition = PremiumCheckerDefinition(2, 0)) binds
                    arrayOf(PremiumChecker::class, PremiumSource::class)
                // This definition is also bound to PremiumSource, so PremiumSource has two
                // providers here, and a lookup of all its bindings returns both.
                module.single<WebLoginPremiumSource>(definition = WebLoginPremiumDefinition(2)) binds
                    arrayOf(WebLoginPremiumSource::class, PremiumSource::class)
                module.factory<PlatformSettings>(definition = PlatformSettingsDefinition(3))
                module.factory<InstallStore>(definition = InstallStoreDefinition(1))
                module.single<ExperimentsConfig>(definition = ExperimentsConfigDefinition(2))
                module.single<SegmentConfigHolder>(definition = SegmentConfigDefinition(1))
                module.single<PicoTracker>(definition = PicoTrackerDefinition(3))
                module.factory<SubsHookBase>(definition = SubsHookBaseDefinition(1))
                // These hooks are looked up by exact qualifier string, so a caller that omits the
                // name, or spells it differently, will not find them.
                module.factory<HabitSubsHook>(named("habit_subs_hook"), definition = HabitSubsHookDefinition(2))
                module.factory<ChallengeSubsHook>(named("challenge_subs_hook"), definition = ChallengeSubsHookDefinition(3))
                module.factory<RemindersSubsHook>(named("reminders_subs_hook"), definition = RemindersSubsHookDefinition(2))
                module.factory<PaywallLauncher>(definition = MainScopeDefinition(3))
                module.factory<PaywallRepo>(definition = PaywallRepoDefinition(3))
                module.factory<PaywallConfig>(definition = PaywallConfigDefinition(3, 0))
                module.factory<SessionTracker>(definition = SessionTrackerDefinition(3))
                module.single<SessionConfig>(definition = ChallengeSubsHookDefinition(2))
                // This qualifier and "subs-manager" use hyphens where the others use underscores;
                // lookups must repeat each string exactly.
                module.factory<AnalyticsTriggerConsumer>(named("analytics-triggers"), definition = RemindersSubsHookDefinition(1))
                module.single<ActionListener>(definition = PaywallRepoDefinition(2))
                module.single<SubsManager>(named("subs-manager"), definition = PaywallConfigDefinition(2, 0))
                module.factory<ForceUpdateChecker>(definition = SessionTrackerDefinition(2))
                module.single<SessionCallbacks>(definition = SessionCallbacksDefinition(2))
                module.single<EventHandler>(definition = EventHandlerDefinition(2))
                module.single<ConciergeProvider>(definition = ConciergeProviderDefinition(2))
                module.single<ExternalIdsProvider>(definition = ExternalIdsProviderDefinition(2))
                module.single<BrimeDex>(definition = BrimeDexDefinition(3))
                module.single<OracleService>(definition = OracleServiceDefinition(2))
                module.single<OracleEndpointProvider>(definition = OracleEndpointDefinition(2))
                module.single<com.dormevan.oracle.a_2>(definition = OracleDefinition(2))
                module.single<LegalModule>(definition = LegalModuleDefinition(3))
                module.single<PrivacySettings>(definition = PrivacySettingsDefinition(3, 0))
                module.single<SupportChannel>(definition = SupportChannelDefinition(3))
                module.single<SettingsSource>(definition = SettingsSourceDefinition(2))
                module.single<ReminderNotifier>(definition = ReminderNotifierDefinition(2))
                module.single<ReminderProvider>(definition = ReminderProviderDefinition(2))
                module.single<ReminderWrapper>(definition = ReminderWrapperDefinition(2))
                module.single<ProviderHolder>(definition = ProviderHolderDefinition(2))
                module.single<MainActivityCallback>(definition = MainActivityCallbackDefinition(2))
                module.single<PurchaseServiceWithState>(definition = PurchaseServiceDefinition(2))
                module.single<ChallengeRepository>(definition = ChallengeRepositoryDefinition(2))
                module.single<FeatureFlags>(definition = FeatureFlagsDefinition(3, 0))
                return Unit
            }
            3 -> {
                // Only the outer Sequence type is checked here; an element that is not a View
                // fails later, when count reads it.
                @Suppress("UNCHECKED_CAST")
                val views = value as Sequence<View>
                // Both INVISIBLE and GONE views are excluded from the count, and an empty sequence
                // gives 0.
                return views.count { it.visibility == View.VISIBLE }
            }
            4 -> {
                val scope = value as KeyboardActionScope
                // Runs the default behaviour for Done whatever action the field itself declares.
                scope.defaultKeyboardAction(ImeAction.Done)
                return Unit
            }
            else -> {
                // Fallback for every unmatched selector; a null or non-String value throws instead
                // of logging.
                val message = value as String
                Log.e("RalvoLix", message)
                return Unit
            }
        }
    }
}
