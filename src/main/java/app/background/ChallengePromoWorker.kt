/*
 * Schedules the challenges feature promo at most once. The first call to execute sets a flag in
 * the TimeOfDaySettings preferences. It then enqueues a one-time WorkManager request for
 * FeaturePromoSchedulerWorker, carrying a trigger time one hour ahead and the promo value. Later
 * calls see the flag and do nothing.
 */
package app.background

import android.content.Context
import androidx.core.content.edit
import androidx.work.workDataOf
import app.schedule.ui.TimeOfDaySettings
import com.brivirel.productive.reminders.feature_promo.FeaturePromo
import com.brivirel.productive.reminders.feature_promo.FeaturePromoSchedulerWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import timber.log.Timber

internal class ChallengePromoWorker(
    private val context: Context,
    private val prefsProvider: TimeOfDaySettings
) : WhatsNewBase<Unit>(
    27,
    0,
    "challenges_notification",
    false
) {

    override fun execute() = run {
        val prefs = prefsProvider.preferences

        val wasExecuted = prefs.getBoolean(EXECUTES_KEY, false)

        // The flag is saved before the request is built, so every later call skips this block.
        if (!wasExecuted) {
            prefs.edit {
                putBoolean(EXECUTES_KEY, true)
            }

            // trigger the promo in one hour
            val start = LocalDateTime.now().plusHours(1)
            val featurePromo = FeaturePromo.CHALLENGES
            // triggerAtMillis is epoch milliseconds taken in the system default zone; for example,
            // a call at 10:00 local time gives the instant of 11:00 local time.
            val data = workDataOf(
                "triggerAtMillis" to start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                "promo" to featurePromo.value
            )
            val request = OneTimeWorkRequest.Builder(FeaturePromoSchedulerWorker::class.java)
                .setInputData(data)
                .build()
            // start worker to schedule the promo
            WorkManager.getInstance(context).enqueue(request)
            Timber.tag("FeaturePromo").d("Run feature promo scheduler worker")
        }
        Unit
    }

    private companion object {
        const val EXECUTES_KEY = "challenge_promo_shown"
    }
}
