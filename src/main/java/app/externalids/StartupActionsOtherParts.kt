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
import app.bootstrap.ProviderHolder
import callbacks2.MainActivityCallback
import app.challenge.ChallengeRepository
import app.definitions.ChallengeRepositoryDefinition
import app.definitions.ChallengeSubsHookDefinition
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
import app.challenge2.SubsHook
import app.challenge2.ThresholdCheck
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
 * Split from StartupActions: selector 0 (the StoredExternalIds proto builder, declared nowhere yet) and
 * the platforms-module registrations (selector 2) whose types or definition classes are declared nowhere
 * or still left out in other parts (the other wiring helpers' definition classes, PremiumChecker,
 * the concierge/external ids, ...; the habit and reminders
 * subs hooks wait for the Houston SegmentConfigHolder, another version's copy), lines kept as they were.
 * Left out of the build until those parts come in.
 */
class StartupActionsOtherParts(val selector: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                // ClearAaidAction hands selector 0 to updateMessage, so this branch only edits the
                // builder it is given and returns Unit.
                val builder = value as StoredExternalIds.Builder
                builder.clearAaid()
                return Unit
            }
            2 -> {
                // Platforms module definitions
                val module = value as Module
                // A factory builds a new instance on every lookup, while a single shares one
                // instance for the life of the Koin context.
                module.factory<PaywallConfig>(definition = PaywallConfigDefinition(3, 0).asDefinition())
                module.single<SessionConfig>(definition = ChallengeSubsHookDefinition(2).asDefinition())
                // This qualifier and "subs-manager" use hyphens where the others use underscores;
                // lookups must repeat each string exactly.
                module.single<ActionListener>(definition = PaywallRepoDefinition(2).asDefinition())
                module.single<SessionCallbacks>(definition = SessionCallbacksDefinition(2).asDefinition())
                module.single<ExternalIdsProvider>(definition = ExternalIdsProviderDefinition(2).asDefinition())
                module.single<PrivacySettings>(definition = PrivacySettingsDefinition(3, 0).asDefinition())
                module.single<SupportChannel>(definition = SupportChannelDefinition(3).asDefinition())
                module.single<ProviderHolder>(definition = ProposalsDefinitions(2).asDefinition())
                module.single<MainActivityCallback>(definition = MainActivityCallbackDefinition(2).asDefinition())
                module.single<ChallengeRepository>(definition = ChallengeRepositoryDefinition(2).asDefinition())
                module.single<FeatureFlags>(definition = DetailsDefinitions(2, 0).asDefinition())
                return Unit
            }
            else -> throw IllegalStateException("selector $selector: in StartupActionsOtherParts.kt")
        }
    }
}
