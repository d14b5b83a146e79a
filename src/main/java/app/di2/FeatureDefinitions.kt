package app.di2

import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permission.NotificationsStatus
import app.permission.PermissionRequester
import app.paywall2.PaywallRepository
import app.paywall.PaywallLauncher
import app.reminders2.ReminderSessionObserver
import app.schedule.ui.TimeOfDaySettings
import app.session.SessionTracker
import com.brivirel.productive.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Miscellaneous feature beans.

class FeatureDefinitions(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Indices 0 to 7 expect p1 to be a Scope, and index 4 also expects p2 to be a
     * ParametersHolder. Every other index treats p1 as a fold accumulator and p2 as a coroutine
     * context element. A mismatched argument fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0, 4, 5 -> throw IllegalStateException("FeatureDefinitions: kind $index waits in FeatureDefinitionsOtherParts.kt")
            // All proposals, kept in a sorted set; the proposals of FeatureDefinitionsOtherParts
            // kind 7 join it as their classes compile (none does yet).
            7 -> java.util.TreeSet<Any>()
            1 -> {
                val scope = p1 as Scope
                PaywallLauncher(scope.get<PaywallRepository>(PaywallRepository::class, null, null))
            }
            2 -> {
                val scope = p1 as Scope
                ReminderSessionObserver(
                    scope.get<SessionTracker>(SessionTracker::class, null, null),
                    scope.get<TimeOfDaySettings>(TimeOfDaySettings::class, null, null),
                )
            }
            3 -> {
                val scope = p1 as Scope
                // Yields a one-element array holding the resolved color value, not the resource
                // id. The color is read from the scope's context when this runs, so it follows
                // that context's theme.
                intArrayOf(scope.androidContext().getColor(R.color.reminder_indicator))
            }
            6 -> {
                val scope = p1 as Scope
                // Both qualifiers must match the names the permission list and status were
                // registered under. The list lookup uses the erased List class, so its String
                // element type is not checked at resolution.
                PermissionRequester(
                    scope.get<Fragment>(Fragment::class, null, null),
                    scope.get<List<String>>(List::class, StringQualifier("KOIN_NOTIFICATIONS_PERMISSIONS"), null),
                    scope.get<NotificationsStatus>(NotificationsStatus::class, StringQualifier("KOIN_NOTIFICATIONS_STATUS"), null),
                )
            }
            else -> {
                // Counts thread context elements while folding a coroutine context.
                val elem = p2 as CoroutineContext.Element
                // Starting from 0, the first ThreadContextElement replaces the 0 with the element
                // itself. A later one finds a non-Int accumulator, counts it as 1 and returns 2,
                // and each further one adds 1. Other elements pass the accumulator through. For
                // example, three such elements give 0, then the element, then 2, then 3.
                when (elem) {
                    is ThreadContextElement<*> -> {
                        // A non-Int accumulator means one element was already seen and stored
                        // directly, so it counts as 1.
                        val count = p1 as? Int ?: 1
                        if (count == 0) elem else count + 1
                    }
                    else -> p1
                }
            }
        }
    }
}
