/*
 * Supplies a second set of Koin definitions in the same way. The index chosen at construction
 * selects one branch, and each call resolves that branch's dependencies from the scope and returns
 * the result as Any. Results range from a DAO, a repository and view models to a notifier, an
 * analytics tracker wired to a resolved server address, a color and a permission list that depends
 * on the Android version.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import android.app.Application
import android.content.Context
import android.os.Build
import app.data.challenge.HabitCompositeRepository
import arrow.core.None
import app.permission.NotificationsStatus
import app.viewmodel.EventViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.entity.factory.InfoTextFactory
import reminder.notification.NotificationActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings
import app.experiments.ExperimentsConfig
import app.install.InstallStore
import app.oracle.BaseUrlResolver
import app.oracle.OracleEndpointProvider
import app.premium.PremiumSource
import app.productive.concierge.Preferences
import app.settings.ConditionalFlow
import app.ui.model.AnalyticsTracker
import app.zenrotec.ZenroTecDatastore
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import monetization.MonetizationSource
import okhttp3.OkHttpClient
import pico.init.PicoInitializer
import pico.init.PicoTracker

/**
 * Koin definitions; [i] selects which one is built.
 */
class HabitsAndPermissionsDefinitions(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * The ProposalStateStore kind stands in HabitsAndPermissionsDefinitionsOtherParts;
     * an unknown kind throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Indices 0 through 7 each have a case, though they are listed out of order. Because when
        // matches by value, putting 7 before 6 changes nothing.
        return when (i) {
            0 -> (scope.get<DefaultDatabase>()).reminderDao2()
            1 -> HabitCompositeRepository()
            2 -> {
                // runBlocking holds the resolving thread until resolveBaseUrl returns, so
                // resolving this definition on the main thread waits for it. The type of the
                // ZenroTecDatastore argument is taken from its constructor.
                val endpointProvider = scope.get<OracleEndpointProvider>()
                // The event collector is the app's server: its endpoint override setting when set.
                val baseUrl = runBlocking { BaseUrlResolver(ZenroTecDatastore(scope.get())).resolveBaseUrl() }
                // The initializer gets the endpoint responses wrapped in a ConditionalFlow. It
                // also gets a MonetizationSource whose flow maps each isPremium emission to a
                // Monetization entry with a null second field.
                PicoTracker.lazy.get(
                    PicoInitializer(
                        scope.get<AnalyticsTracker>(),
                        PlatformsSlot.PicoSlot(baseUrl),
                        scope.get<Context>(),
                        scope.get<Preferences>(),
                        scope.get<ExperimentsConfig>(),
                        scope.get<InstallStore>(),
                        scope.get<OkHttpClient>(),
                        ConditionalFlow(endpointProvider.responses(), 2),
                        MonetizationSource(scope.get<PremiumSource>().isPremium().map { PicoAdditionalInfo.Monetization(it, null) })
                    )
                )
            }
            // Arrow's None is passed last, so the notifier is built with no value in that Option
            // slot. The channel, promo actions and notification status come from qualified
            // bindings.
            3 -> ReminderNotifier(
                scope.get<Context>(),
                scope.get<ReminderChannel>(StringQualifier("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY")),
                scope.get<ReminderSettings>(),
                scope.get<NotificationActions<Any?>>(StringQualifier("KOIN_FEATURE_PROMO_DATA_FACTORY")),
                scope.get<NotificationsStatus>(StringQualifier("KOIN_NOTIFICATIONS_STATUS")),
                None
            )
            // Resolves a color resource through the Android context and returns it as a packed
            // ARGB Int boxed as Any. Context.getColor throws Resources.NotFoundException if the id
            // does not exist.
            4 -> scope.androidContext().getColor(2131099759)
            5 -> EventViewModel(
                scope.get<Application>()
            )
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices therefore
            // get an empty list, and nothing is requested on them.
            7 -> if(Build.VERSION.SDK_INT >= 33) {
                listOf("android.permission.POST_NOTIFICATIONS")
            } else {
                emptyList<String>()
            }
            6 -> InfoTextFactory(
                scope.get<Context>()
            )
            else -> throw IllegalStateException("HabitsAndPermissionsDefinitions: unknown kind $i")
        }
    }
}
