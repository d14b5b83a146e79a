/*
 * Builds an OracleDebugService and registers the Oracle debug entries in the menu along the way.
 * The service is created first because the settings screen and the experiments repository both
 * take it. The menu then receives one unscoped info item, three developer-scoped items, one public
 * gift-code item and a developer section of experiment tools. The service is returned only after
 * every entry is registered.
 */
package app.oracle

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import app.legal3.AwardsWorkerEntryPoint
import app.evdaro.DebugMenuItem
import app.evsatia.DateReportContent
import app.evsatia.LaunchRedeemGiftCodeAction
import app.evsatia.OracleDeleteUserAction
import app.evsatia.OracleMenuContent
import app.evsatia.OracleRefreshSettingsAction
import app.text.decoding.ExcludeFromExperimentsAction
import app.text.decoding.ExperimentsContent
import app.text.decoding.ResetSegmentationAction
import app.ui.model.AnalyticsTracker
import com.brivirel.productive.ui.screens.challengeAward.MutationTokenWrapper
import corruption.CorruptionHandler
import experiment.ExperimentRepository
import experiments.AwardsRepository
import oracle.OracleDebugService
import oracle.OracleResponseDataStore
import oracle.PeriodBucketDeserializer
import preferences.PreferenceStoreFactory
import brimedex.Analytics

class OracleDebugMenuFactory(
    private val context: Context,
    private val preferences: AnalyticsTracker,
    private val environment: OracleService,
    private val menu: Analytics,
    private val experimentsHandler: ExperimentsHandler.ResultListener,
) : () -> OracleDebugService {
    override fun invoke(): OracleDebugService {
        environment.config
        // The response data store comes from getInstance with a new PeriodBucketDeserializer, the
        // same way OracleServicesFactory obtains it. The preferences, the menu and the experiments
        // listener are passed straight through from the constructor.
        val debugService = OracleDebugService(
            directService = environment,
            oracleResponseDataStore =
                OracleResponseDataStore.getInstance(
                    PeriodBucketDeserializer(false, context, preferences),
                ),
            preferences = preferences,
            debugMenu = menu,
            bus = experimentsHandler,
        )
        val customEndpointRepository = environment.config.customEndpointRepository
        // The endpoint screen gets both the environment and the custom endpoint repository from
        // its config, so it can offer the predefined endpoints or a custom one, as the item's
        // description says.
        val oracleScreenScope =
            OracleMenuContent(
                context = context,
                environment = environment,
                customEndpointRepository = customEndpointRepository,
            )

        // Registered with addItem instead of addItemToScope, so it is the one entry here with no
        // explicit scope.
        menu.addItem(
            item =
                DebugMenuItem.Info(
                    title = "Oracle",
                    subtitle = "🔮",
                    description = "Choose the endpoint among the ones defined in OracleService.Config, or use a custom one.",
                    content = composableLambdaInstance(-1428478149, true, oracleScreenScope),
                ),
        )
        menu.addItemToScope(
            scope = Analytics.Scope.DEVELOPER,
            item =
                DebugMenuItem.Toggle(
                    title = "Oracle: delete user",
                    subtitle = "🧽",
                    action =
                        OracleDeleteUserAction(
                            host = environment,
                            context = context,
                        ),
                ),
        )
        // The settings screen is built around the debug service created above, not around the
        // environment directly.
        menu.addItemToScope(
            scope = Analytics.Scope.DEVELOPER,
            item =
                DebugMenuItem.Info(
                    title = "Oracle: settings",
                    subtitle = "⚙️",
                    description = null,
                    content = composableLambdaInstance(1448432052, true, DateReportContent(debugService)),
                ),
        )
        menu.addItemToScope(
            scope = Analytics.Scope.DEVELOPER,
            item =
                DebugMenuItem.Toggle(
                    title = "Oracle: refresh settings",
                    subtitle = "🦄",
                    action =
                        OracleRefreshSettingsAction(
                            host = environment,
                            context = context,
                        ),
                ),
        )
        // This is the only PUBLIC-scoped entry, and its title comes from a string resource instead
        // of a literal.
        menu.addItemToScope(
            scope = Analytics.Scope.PUBLIC,
            item =
                DebugMenuItem.Toggle(
                    title = context.getString(R.string.redeem_gift_code_title),
                    subtitle = "🎁",
                    action =
                        LaunchRedeemGiftCodeAction(
                            host = environment,
                            context = context,
                        ),
                ),
        )

        // ExperimentRepository reads through both the debug service and the environment, so it
        // needs the service built at the start.
        val experimentsRepository = ExperimentRepository(debugService, environment)
        // A new awards store and repository are created on every invoke call. The repository goes
        // only to the experiments screen, together with the experiments repository.
        val awardsRepository =
            AwardsRepository(
                awardsStore =
                    PreferenceStoreFactory.create(
                        CorruptionHandler(AwardsWorkerEntryPoint(4)),
                        MutationTokenWrapper(context, 3),
                    ),
            )
        environment.config
        val experimentsDebugMenuItem =
            DebugMenuItem.Info(
                title = "Set experiments",
                subtitle = "🔬",
                description = null,
                content =
                    composableLambdaInstance(
                        1122984648,
                        true,
                        ExperimentsContent(
                            experimentRepository = experimentsRepository,
                            awardsRepository = awardsRepository,
                        ),
                    ),
            )
        // The experiments screen and the two segmentation toggles are gathered into one list so
        // that they appear together under a single developer section instead of as separate
        // top-level items.
        val oracleMenuItems =
            listOf(
                experimentsDebugMenuItem,
                DebugMenuItem.Toggle(
                    title = "Exclude from experiments segmentation",
                    subtitle = "🧪",
                    action =
                        ExcludeFromExperimentsAction(
                            host = environment,
                            context = context,
                        ),
                ),
                DebugMenuItem.Toggle(
                    title = "Reset experiments segmentation",
                    subtitle = "🧪",
                    action =
                        ResetSegmentationAction(
                            host = environment,
                            context = context,
                        ),
                ),
            )
        menu.addItemToScope(
            scope = Analytics.Scope.DEVELOPER,
            item =
                DebugMenuItem.Section(
                    title = "Oracle: experiments",
                    subtitle = "🧪",
                    debugMenuItems = oracleMenuItems,
                ),
        )
        // Returned after all menu registration, so the caller gets a service whose debug entries
        // are already in place.
        return debugService
    }
}
