package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.background.ChallengePromoWorker
import app.notifications.NotificationsScheduler
import app.permission.NotificationsStatus
import app.reminders.promo.PromoAlarmScheduler
import app.reminders.promo.PromoPredicate
import app.reminders2.FeaturePromoInterceptor
import app.reminders2.FeaturePromoNotifier
import app.reminders2.NotificationResources
import app.reminders2.RemindersChannelPrimary
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDaySettings
import app.session.SessionTracker
import app.util.limits.ProposalLimitChecker
import arrow.core.None
import com.brivirel.productive.R
import com.brivirel.productive.reminders.feature_promo.FeaturePromoAlarmReceiver
import com.brivirel.productive.reminders.feature_promo.FeaturePromoPublisherWorker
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
import reminder.notification.ReminderNotifier

/**
 * J33: the challenge promo task schedules the promo an hour ahead; its alarm makes
 * FeaturePromoAlarmReceiver start the publisher, which posts the challenges promo notification.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturePromoSchedulingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Into DefaultApp's Koin, as the reminders definitions build them (ChallengeAndLimitsDefinitions 3,
        // SettingsDefinitions 4, HabitsAndPermissionsDefinitions 3).
        loadKoinModules(module {
            single(named("KOIN_FEATURE_PROMO_SCHEDULER")) {
                PromoAlarmScheduler(context, NotificationsScheduler(context))
            }
            single<PromoPredicate> {
                FeaturePromoInterceptor(OnboardingStore(context as Application, SessionTracker()), ProposalLimitChecker(emptyMap()))
            }
            single(named("KOIN_FEATURE_PROMO_PUBLISHER")) {
                ReminderNotifier(context, RemindersChannelPrimary(context), NotificationResources(context),
                    FeaturePromoNotifier(context), NotificationsStatus(context), None)
            }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun challengePromoIsScheduledAndItsAlarmPostsTheNotification() {
        OnboardingStore(context as Application, SessionTracker()).preferences.edit {
            putBoolean("onboarding_start_completed", true)
        }
        ChallengePromoWorker(context, TimeOfDaySettings(context)).execute()

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.brivirel.productive.action.ACTION_RECEIVE_FEATURE_PROMO", intent.action)
        assertEquals(FeaturePromoAlarmReceiver::class.java.name, intent.component!!.className)

        FeaturePromoAlarmReceiver().onReceive(context, intent)
        val published = WorkManager.getInstance(context)
            .getWorkInfosByTag(FeaturePromoPublisherWorker::class.java.name).get()
        assertEquals(true, published.single().state.isFinished)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(context.getString(R.string.challenge_proposal_reminder), shadowOf(notification).contentTitle)
    }
}
