package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.reminders.feature_promo.FeaturePromoAlarmReceiver
import com.brivirel.productive.reminders.feature_promo.FeaturePromoPublisherWorker
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.util.update.UpdateReceiver
import com.brivirel.productive.util.update.UpdateWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * After an update, the challenge promo task schedules the promo an hour ahead; its alarm makes
 * FeaturePromoAlarmReceiver start the publisher, which posts the challenges promo notification (DefaultApp's graph).
 */
@RunWith(RobolectricTestRunner::class)
class FeaturePromoSchedulingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    // DefaultApp's graph builds the promo scheduler (ChallengeAndLimitsDefinitions 3), its predicate
    // (SettingsDefinitions 4) and publisher (HabitsAndPermissionsDefinitions 3).

    @After
    fun tearDown() = stopKoin()

    @Test
    fun challengePromoIsScheduledAndItsAlarmPostsTheNotification() {
        OnboardingStore(context as Application, SessionTracker()).preferences.edit {
            putBoolean("onboarding_start_completed", true)
        }
        // After an update, the package-replaced broadcast runs the what's-new tasks (UpdateReceiverTest), the challenge promo's among them.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).lastUpdateTime = 1L
        UpdateReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        waitUntil { WorkManager.getInstance(context).getWorkInfosByTag(UpdateWorker::class.java.name).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.brivirel.productive.action.ACTION_RECEIVE_FEATURE_PROMO", intent.action)
        assertEquals(FeaturePromoAlarmReceiver::class.java.name, intent.component!!.className)

        FeaturePromoAlarmReceiver().onReceive(context, intent)
        // WorkManager takes the request on its own task thread: wait for the publisher to end.
        val published = { WorkManager.getInstance(context).getWorkInfosByTag(FeaturePromoPublisherWorker::class.java.name).get() }
        waitUntil { published().singleOrNull()?.state?.isFinished == true }
        assertEquals(true, published().single().state.isFinished)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(context.getString(R.string.challenge_proposal_reminder), shadowOf(notification).contentTitle)
        // Tapping it opens one of the app's screens.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(context.packageName, context.packageManager.resolveActivity(tap, 0)!!.activityInfo.packageName)
    }
}
