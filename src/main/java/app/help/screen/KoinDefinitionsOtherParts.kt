package app.help.screen

// Left out (on compile-excludes.txt): the registrations of the billing module (BillingModule)
// whose classes are still out: StoreInteractor, HabitRepository, ScheduleInteractor,
// NotificationBuilder, PurchaseServiceConfig, PurchaseOptions, SettingsSupplier, UserIdSupplier,
// createOracleClient, ConsentStatusProvider, ExperimentsProvider, EventTracker and
// PurchaseService.factory are declared nowhere (another billing version); ChallengesTutorialViewModel
// and StatsViewModel are left out. The lines are kept exactly.

import app.billing.PurchaseDataSource
import app.di2.PurchaseEventTracker
import app.billing.PurchaseService
import app.billing.PurchaseServiceConfig
import app.bootstrap.ProviderHolder
import app.consent.ConsentStatusProvider
import app.experiments.ExperimentsProvider
import app.monetization.PurchaseOptions
import app.monetization.SettingsSupplier
import app.monetization.UserIdSupplier
import app.network.createOracleClient
import app.notifications.NotificationBuilder
import app.oracle.OracleEndpointProvider
import app.oracle.OracleService
import app.repository.HabitRepository
import app.schedule.ScheduleInteractor
import app.store.StoreInteractor
import app.tracking.EventTracker
import app.viewmodel.ChallengesTutorialViewModel
import app.viewmodel.StatsViewModel
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val KoinDefinitionsOtherParts = module {
    factory { StoreInteractor(get()) }

    factory { HabitRepository(get()) }

    // One PurchaseService for the container's lifetime; every dependency below is resolved once,
    // on first request.
    single {
        val providerHolder = get<ProviderHolder>()
        val factory = PurchaseService.factory
        val context = androidContext()
        val endpointProvider = get<OracleEndpointProvider>()
        val oracleService = get<OracleService>()
        val eventTracker = get<EventTracker>()
        val userIdSupplier = UserIdSupplier(providerHolder, 0)
        val settingsSupplier = SettingsSupplier(providerHolder)
        val consentStatusProvider = get<ConsentStatusProvider>()
        val experimentsProvider = get<ExperimentsProvider>()
        val options = PurchaseOptions.Default()
        val dataSource = PurchaseDataSource(createOracleClient(endpointProvider))
        val purchaseEventTracker = PurchaseEventTracker(createOracleClient(endpointProvider), 0)
        val verifier = OraclePurchaseVerifier(oracleService)
        // The result is cast to PurchaseService; anything else returned here throws
        // ClassCastException at first injection.
        factory.create(
            PurchaseServiceConfig(
                eventTracker,
                context,
                options,
                dataSource,
                purchaseEventTracker,
                verifier,
                providerHolder,
                userIdSupplier,
                settingsSupplier,
                experimentsProvider,
                consentStatusProvider,
            )
        ) as PurchaseService
    }

    factory { NotificationBuilder() }

    // Koin's viewModel keeps the instance in the owner's ViewModelStore, so it survives
    // configuration changes.
    viewModel { ChallengesTutorialViewModel(get(), get(), get()) }

    viewModel { StatsViewModel(get(), get()) }

    factory { ScheduleInteractor(get(), get(), get(), get()) }
}
