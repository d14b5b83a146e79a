package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.notifications.NotificationsScheduler
import app.reminders.promo.PromoAlarmScheduler
import com.brivirel.productive.reminders.feature_promo.FeaturePromo
import com.brivirel.productive.reminders.feature_promo.FeaturePromoAlarmReceiver
import com.brivirel.productive.reminders.feature_promo.FeaturePromoPublisherWorker
import com.brivirel.productive.reminders.feature_promo.FeaturePromoSchedulerWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J33: the feature-promo scheduler worker sets the promo's alarm; the alarm's broadcast makes
 * FeaturePromoAlarmReceiver start the publisher worker.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturePromoSchedulingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Into DefaultApp's Koin, as the reminders module registers it (ChallengeAndLimitsDefinitions 3).
        loadKoinModules(module {
            single(named("KOIN_FEATURE_PROMO_SCHEDULER")) {
                PromoAlarmScheduler(context, NotificationsScheduler(context))
            }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun schedulerWorkerSetsThePromoAlarmAndTheAlarmStartsThePublisher() {
        val triggerAtMillis = System.currentTimeMillis() + 3_600_000L
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<FeaturePromoSchedulerWorker>()
            .setInputData(workDataOf("triggerAtMillis" to triggerAtMillis, "promo" to FeaturePromo.CHALLENGES.value))
            .build()
        workManager.enqueue(request).result.get()
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(triggerAtMillis, alarm.triggerAtTime)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.brivirel.productive.action.ACTION_RECEIVE_FEATURE_PROMO", intent.action)
        assertEquals(FeaturePromoAlarmReceiver::class.java.name, intent.component!!.className)

        FeaturePromoAlarmReceiver().onReceive(context, intent)
        val published = workManager.getWorkInfosByTag(FeaturePromoPublisherWorker::class.java.name).get()
        assertEquals(1, published.size)
    }
}
