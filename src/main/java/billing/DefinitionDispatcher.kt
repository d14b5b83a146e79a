package billing

import com.dormevan.monopoly.contracts.PurchaseVerificationResult
import app.config.strings.PreferenceStore
import app.network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import app.habit.schedule.HabitStatsUpdater
import ui.ScheduleLabelProvider
import app.viewmodel.RecordsPageViewModel
import app.viewmodel.WindowSizeViewModel

/** Keeps retrying until the result is a [PurchaseVerificationResult.Success]. */
val shouldRetryVerification: (Int, PurchaseVerificationResult) -> Boolean = { _, result ->
  result !is PurchaseVerificationResult.Success
}

/** Koin definitions */
val definitionsModule = module {

  // A factory, so each injection gets a new PreferenceStore.
  factory { PreferenceStore(get()) }

  factory { HabitStatsUpdater(get(), get(), get()) }

  // A single instance: built once on first use and shared by every class that injects an
  // OkHttpClient, so the user-agent interceptor applies to all of them.
  single {
    val builder = OkHttpClient.Builder()
    builder.a(UserAgentInterceptor())
    OkHttpClient(builder)
  }

  factory { ScheduleLabelProvider(get(), get(), get()) }

  viewModel { WindowSizeViewModel(get(), get(), get(), get()) }

  // The date comes from the caller as a Koin parameter. The other fifteen arguments are resolved
  // from the graph in constructor order.
  viewModel { (date: LocalDate) ->
    RecordsPageViewModel(
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      get(),
      date,
    )
  }
}
