/*
 * Turns a feature-promo alarm broadcast into background work. The "promo" int extra is resolved
 * through FeaturePromo.findByValue, and only a known promo enqueues a one-time
 * FeaturePromoPublisherWorker. That worker gets the same value under "promo" and decodes it the
 * same way.
 */
package com.brivirel.productive.reminders.feature_promo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import timber.log.Timber

class FeaturePromoAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action return here, so nothing is logged or enqueued.
        if (intent.action != "com.brivirel.productive.action.ACTION_RECEIVE_FEATURE_PROMO") return
        val feature = FeaturePromo.findByValue(intent.getIntExtra("promo", -1))

        Timber.tag("FeaturePromo").d("Received broadcast for ${intent.action}")

        feature.onSome { promo ->
            val scheduleRequest = OneTimeWorkRequest.Builder(FeaturePromoPublisherWorker::class.java)
                .setInputData(
                    workDataOf("promo" to promo.value)
                )
                .build()
            WorkManager.getInstance(context)
                .enqueue(scheduleRequest)
            Timber.tag("FeaturePromo").d("Run feature promo publisher worker")
        }
    }
}
