/*
 * Publishes a feature-promo notification from work input. The "promo" value resolves to at most
 * one FeaturePromo, which is dropped when the injected PromoPredicate tests true for it and
 * otherwise handed to the named ReminderNotifier.
 */
package com.brivirel.productive.reminders.feature_promo

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminders.promo.PromoPredicate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import reminder.notification.ReminderNotifier

class FeaturePromoPublisherWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams),
    KoinComponent {

    private val filter: PromoPredicate by inject()

    private val publisher by inject<ReminderNotifier<FeaturePromo>>(named("KOIN_FEATURE_PROMO_PUBLISHER"))

    override fun doWork(): Result {
        val promos = FeaturePromo.findByValue(inputData.getInt("promo", -1))
            .toList()
            .filter { !filter.test(it) }
        if (promos.isNotEmpty()) {
            publisher.publish(0, promos)
        }
        // Success is returned whether or not anything was published, so an unknown or filtered
        // promo is not retried.
        return Result.success()
    }
}
