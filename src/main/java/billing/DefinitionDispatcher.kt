package billing

import com.dormevan.monopoly.contracts.PurchaseVerificationResult
import app.config.strings.PreferenceStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.viewmodel.WindowSizeViewModel

/** Keeps retrying until the result is a [PurchaseVerificationResult.Success]. */
val shouldRetryVerification: (Int, PurchaseVerificationResult) -> Boolean = { _, result ->
  result !is PurchaseVerificationResult.Success
}

/** Koin definitions */
val definitionsModule = module {

  // A factory, so each injection gets a new PreferenceStore.
  factory { PreferenceStore(get()) }

  viewModel { WindowSizeViewModel(get(), get(), get(), get()) }

  // HabitStatsUpdater (another version's three-argument form), the OkHttpClient single
  // (UserAgentInterceptor, left out), ScheduleLabelProvider (declared nowhere) and
  // RecordsPageViewModel (left out) stand in DefinitionDispatcherOtherParts.
}
