package app.externalids

import app.di2.asDefinition
import app.di2.ProposalsDefinitions
import app.di2.FeatureDefinitions3
import app.di2.ReminderDefinitions
import app.di2.FactoryDefinitions1
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet3
import app.di2.CoreDefinitions3
import app.di2.HabitsAndPermissionsDefinitions
import privacy.settings.ui.FeatureModuleDefinitions
import privacy.settings.ui.CoreModuleDefinitions
import app.di2.DetailsDefinitions
import app.di2.CoreDefinitions4
import app.di2.DataModuleDefinitions
import app.di2.FeatureDefinitions
import app.di2.ServiceDefinitions
import app.di2.FactoryDefinitions3
import app.di2.CoreDefinitions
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
import app.definitions.ExternalIdsProviderDefinition
import app.definitions.HabitSubsHookDefinition
import app.definitions.MainActivityCallbackDefinition
import app.definitions.MainScopeDefinition
import app.definitions.OracleDefinition
import app.definitions.PaywallConfigDefinition
import app.definitions.PaywallRepoDefinition
import app.definitions.PlatformInfoDefinition
import app.definitions.PlatformSettingsDefinition
import app.definitions.PremiumCheckerDefinition
import app.definitions.PurchaseServiceDefinition
import app.definitions.ReminderProviderDefinition
import app.definitions.RemindersSubsHookDefinition
import app.definitions.SessionCallbacksDefinition
import app.definitions.SessionTrackerDefinition
import app.definitions.SubsHookBaseDefinition
import events.EventHandler
import app.experiments.ExperimentsConfig
import app.features.FeatureFlags
import app.forceupdate.ForceUpdateChecker
import app.install.InstallStore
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
                module.single<CoroutineScope>(named("platforms_io_scope"), definition = CoreDefinitions(1).asDefinition())
                module.single<CoroutineScope>(named("platforms_main_scope"), definition = MainScopeDefinition(2).asDefinition())
                // A factory builds a new instance on every lookup, while a single shares one
                // instance for the life of the Koin context.
                module.factory<PlatformInfo>(definition = PlatformInfoDefinition(2).asDefinition())
                // binds makes the one shared instance resolvable as each listed type as well as
                // the declared one.
                module.single<PremiumChecker>(definition = PremiumCheckerDefinition(2, 0).asDefinition()) binds
                    arrayOf(PremiumChecker::class, PremiumSource::class)
                // This definition is also bound to PremiumSource, so PremiumSource has two
                // providers here, and a lookup of all its bindings returns both.
                module.single<WebLoginPremiumSource>(definition = FactoryDefinitions3(2).asDefinition()) binds
                    arrayOf(WebLoginPremiumSource::class, PremiumSource::class)
                module.factory<PlatformSettings>(definition = PlatformSettingsDefinition(3).asDefinition())
                module.factory<InstallStore>(definition = CoreModuleDefinitions(3).asDefinition())
                module.single<ExperimentsConfig>(definition = FeatureModuleDefinitions(3).asDefinition())
                module.single<SegmentConfigHolder>(definition = ServiceDefinitions(1).asDefinition())
                module.single<PicoTracker>(definition = HabitsAndPermissionsDefinitions(2).asDefinition())
                module.factory<SubsHookBase>(definition = SubsHookBaseDefinition(1).asDefinition())
                // These hooks are looked up by exact qualifier string, so a caller that omits the
                // name, or spells it differently, will not find them.
                module.factory<HabitSubsHook>(named("habit_subs_hook"), definition = HabitSubsHookDefinition(2).asDefinition())
                module.factory<ChallengeSubsHook>(named("challenge_subs_hook"), definition = ChallengeSubsHookDefinition(3).asDefinition())
                module.factory<RemindersSubsHook>(named("reminders_subs_hook"), definition = RemindersSubsHookDefinition(2).asDefinition())
                module.factory<PaywallLauncher>(definition = FeatureDefinitions(1).asDefinition())
                module.factory<PaywallRepo>(definition = PaywallRepoDefinition(3).asDefinition())
                module.factory<PaywallConfig>(definition = PaywallConfigDefinition(3, 0).asDefinition())
                module.factory<SessionTracker>(definition = CoreDefinitions3(3).asDefinition())
                module.single<SessionConfig>(definition = ChallengeSubsHookDefinition(2).asDefinition())
                // This qualifier and "subs-manager" use hyphens where the others use underscores;
                // lookups must repeat each string exactly.
                module.factory<AnalyticsTriggerConsumer>(named("analytics-triggers"), definition = DataModuleDefinitions(2).asDefinition())
                module.single<ActionListener>(definition = PaywallRepoDefinition(2).asDefinition())
                module.single<SubsManager>(named("subs-manager"), definition = PaywallConfigDefinition(2, 0).asDefinition())
                module.factory<ForceUpdateChecker>(definition = SessionTrackerDefinition(2).asDefinition())
                module.single<SessionCallbacks>(definition = SessionCallbacksDefinition(2).asDefinition())
                module.single<EventHandler>(definition = EventHandlerDefinition(2).asDefinition())
                module.single<ConciergeProvider>(definition = ConciergeProviderDefinition(2).asDefinition())
                module.single<ExternalIdsProvider>(definition = ExternalIdsProviderDefinition(2).asDefinition())
                module.single<BrimeDex>(definition = BrimeDexDefinition(3).asDefinition())
                module.single<OracleService>(definition = DiDefinitionsSet3(2).asDefinition())
                module.single<OracleEndpointProvider>(definition = DiDefinitionsSet4(2).asDefinition())
                module.single<com.dormevan.oracle.a_2>(definition = OracleDefinition(2).asDefinition())
                module.single<LegalModule>(definition = FactoryDefinitions1(2).asDefinition())
                module.single<PrivacySettings>(definition = PrivacySettingsDefinition(3, 0).asDefinition())
                module.single<SupportChannel>(definition = SupportChannelDefinition(3).asDefinition())
                module.single<SettingsSource>(definition = ReminderDefinitions(2).asDefinition())
                module.single<ReminderNotifier>(definition = FeatureDefinitions3(2).asDefinition())
                module.single<ReminderProvider>(definition = ReminderProviderDefinition(2).asDefinition())
                module.single<ReminderWrapper>(definition = CoreDefinitions4(2).asDefinition())
                module.single<ProviderHolder>(definition = ProposalsDefinitions(2).asDefinition())
                module.single<MainActivityCallback>(definition = MainActivityCallbackDefinition(2).asDefinition())
                module.single<PurchaseServiceWithState>(definition = PurchaseServiceDefinition(2).asDefinition())
                module.single<ChallengeRepository>(definition = ChallengeRepositoryDefinition(2).asDefinition())
                module.single<FeatureFlags>(definition = DetailsDefinitions(2, 0).asDefinition())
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
