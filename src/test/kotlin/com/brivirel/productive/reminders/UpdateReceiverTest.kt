package com.brivirel.productive.reminders

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brivirel.productive.reminders.feature_promo.FeaturePromoSchedulerWorker
import com.brivirel.productive.util.update.UpdateReceiver
import com.brivirel.productive.util.update.UpdateWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.brivirel.productive.today.waitUntil
import org.robolectric.Shadows.shadowOf

/**
 * After an update the package-replaced broadcast runs UpdateWorker on the graph's UpdateDetector, which
 * executes the challenge promo task once (it schedules the promo) and marks it consumed.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs by lazy { context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE) }

    @Before
    fun setUp() {
        // The app was updated: its last update time differs from its first install time.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).lastUpdateTime = 1L
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun packageReplacedRunsEachWhatsNewTaskOnce() {
        // The manifest routes the system's broadcast to the receiver.
        assertEquals(listOf(UpdateReceiver::class.java.name), context.packageManager.queryBroadcastReceivers(
            Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.packageName), 0).map { it.activityInfo.name })
        repeat(2) {
            UpdateReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
            val infos = WorkManager.getInstance(context).getWorkInfosByTag(UpdateWorker::class.java.name).get()
            infos.forEach { info ->
                val state = { WorkManager.getInstance(context).getWorkInfoById(info.id).get()!!.state }
                waitUntil { state().isFinished }
                assertEquals(WorkInfo.State.SUCCEEDED, state())
            }
        }
        val scheduled = WorkManager.getInstance(context).getWorkInfosByTag(FeaturePromoSchedulerWorker::class.java.name).get()
        assertEquals(1, scheduled.size)
        assertTrue(prefs.getBoolean("challenges_notification", false))
    }
}
