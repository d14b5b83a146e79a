/*
 * Re-arms a feature-promo alarm from work input. It reads the trigger time and promo value, and
 * for a known promo asks the named PromoAlarmScheduler to reset that promo's alarm at the decoded
 * time.
 */
package com.brivirel.productive.reminders.feature_promo

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminders.promo.PromoAlarmScheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import timber.log.Timber

class FeaturePromoSchedulerWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams),
    KoinComponent {

    private val alarmScheduler by inject<PromoAlarmScheduler>(named("KOIN_FEATURE_PROMO_SCHEDULER"))

    override fun doWork(): Result {
        Timber.tag("FeaturePromo").d("Started schedule")

        // Epoch millis become a local date-time in the device's current zone. A missing
        // "triggerAtMillis" reads 0 and yields the epoch instant rather than failing.
        val scheduledDate =
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(inputData.getLong("triggerAtMillis", 0L)),
                ZoneId.systemDefault()
            )
        val featurePromo = FeaturePromo.findByValue(inputData.getInt("promo", -1))
        featurePromo.onSome {
            Timber.tag("FeaturePromo").d("Schedule $featurePromo")
            alarmScheduler.resetAlarm(it, scheduledDate)
            Timber.tag("FeaturePromo").d("$it will be triggered at $scheduledDate")
        }
        // An unmatched promo value, including the -1 default, skips scheduling but still reports
        // success.
        return Result.success()
    }
}
