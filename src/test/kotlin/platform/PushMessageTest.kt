/*
 * Checks the push path under Robolectric. The app's process is reported as cached in the
 * background, and a notification message is handed to the messaging service the manifest
 * registers. The test then expects one shown notification with the message's title, whose content
 * intent starts MainActivity. The permission grant and the process list are set up before the
 * message is handled.
 */
package platform

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.messaging.FirebaseMessagingService
import com.brivirel.productive.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    /**
     * Stops the Koin graph that the app's start created, so the next test's application can start
     * its own graph.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPushMessageIsShownAndOpeningItLaunchesTheApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted so that posting is allowed on SDK levels where notifications need this runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The app is in the background, as when a push arrives.
        val background = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        // The shadow reports only this process as running, at cached importance, so the app reads
        // as not in the foreground.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(background))

        // The app's messaging service, which FCM finds by its MESSAGING_EVENT action, gets the message as FCM delivers it.
        val registered = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // single() fails the test unless exactly one service answers the action.
        assertEquals(FirebaseMessagingService::class.java.name, registered.single().serviceInfo.name)
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // The gcm.n.* extras make this a notification message with a title and a body, and gcm.n.e
        // set to 1 flags it as one to display.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "push-1")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Time for your habits")
            .putExtra("gcm.n.body", "Three habits are waiting for today"))

        // single() requires exactly one posted notification.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Time for your habits", shown.extras.getString(Notification.EXTRA_TITLE))
        // Sending the content intent stands in for a tap, and Robolectric records the activity it
        // starts.
        shown.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
