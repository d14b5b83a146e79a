/*
 * Builds notification content for feature promos, of which the challenges promo is the only case
 * handled, with a tap intent that deep-links to the splash screen. actionFor reads the title and
 * message strings and wraps the promo so the intent carries a promo-specific argument; intentFor
 * passes None, which leaves the arguments empty.
 */
package app.reminders2

import android.app.PendingIntent
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import arrow.core.toOption as optionalOf
import app.util4.SplashFragmentArgs
import com.brivirel.productive.reminders.feature_promo.FeaturePromo
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import com.brivirel.productive.R
import reminder.notification.NotificationActions

class FeaturePromoNotifier(
    private val context: Context
) : NotificationActions<FeaturePromo> {
    override fun intentFor(n: None): PendingIntent {
        return buildPendingIntent(n)
    }

    override fun actionFor(promo: FeaturePromo) = when (promo) {
        FeaturePromo.CHALLENGES -> {
            val title = context.getString(R.string.challenge_proposal_reminder)
            NotificationActions.Action(
                color = context.getColor(R.color.gray500),
                title = title,
                text = context.getString(R.string.challenge_proposal_reminder_msg),
                intent = buildPendingIntent(promo.optionalOf()),
                id = promo.hashCode()
            )
        }
    }

    private fun buildPendingIntent(n: Outcome<FeaturePromo>): PendingIntent {
        val bundle = when(n) {
            is None -> null
            is Some -> when (n.value) {
                FeaturePromo.CHALLENGES -> SplashFragmentArgs("Local Challenge Promo RMDR")
            }
        }?.toBundle()

        return NavDeepLinkBuilder(context).run {
            setGraph(R.navigation.main)
            setDestination(R.id.splashFragment)
            setArguments(bundle)
            createPendingIntent()
        }
    }
}
