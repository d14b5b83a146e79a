package billing

// Left out (on compile-excludes.txt): the registrations of definitionsModule (StatsModule) whose
// classes are still out: HabitStatsUpdater (called with three arguments, another version; the
// eight-argument one is registered by AppModuleBlock), the OkHttpClient single
// (app.network.UserAgentInterceptor, left out; OkHttpModule registers one too),
// ScheduleLabelProvider (declared nowhere) and RecordsPageViewModel (left out). The lines are
// kept exactly.

import app.network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import app.habit.schedule.HabitStatsUpdater
import ui.ScheduleLabelProvider
import app.viewmodel.RecordsPageViewModel

val definitionsModuleOtherParts = module {

  factory { HabitStatsUpdater(get(), get(), get()) }

  // A single instance: built once on first use and shared by every class that injects an
  // OkHttpClient, so the user-agent interceptor applies to all of them.
  single {
    val builder = OkHttpClient.Builder()
    builder.a(UserAgentInterceptor())
    OkHttpClient(builder)
  }

  factory { ScheduleLabelProvider(get(), get(), get()) }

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
