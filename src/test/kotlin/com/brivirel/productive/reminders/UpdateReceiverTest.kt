package com.brivirel.productive.reminders

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.background.BackgroundTask
import app.background.UpdateDetector
import app.background.WhatsNewBase
import com.brivirel.productive.util.update.UpdateReceiver
import com.brivirel.productive.util.update.UpdateWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.util.TreeSet

/**
 * J34: the package-replaced broadcast runs UpdateWorker, which executes each what's-new task once
 * and marks it consumed.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs by lazy { context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE) }
    private var runs = 0

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        val task = object : WhatsNewBase<Unit>(27, 0, "challenges_notification", true) {
            override fun execute() { runs++ }
        }
        loadKoinModules(module { single { UpdateDetector(context, prefs, TreeSet<BackgroundTask<*>?>(listOf(task))) } })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun packageReplacedRunsEachWhatsNewTaskOnce() {
        repeat(2) {
            UpdateReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
            val infos = WorkManager.getInstance(context).getWorkInfosByTag(UpdateWorker::class.java.name).get()
            infos.forEach { info ->
                var state = info.state
                repeat(50) {
                    if (state.isFinished) return@repeat
                    Thread.sleep(20)
                    state = WorkManager.getInstance(context).getWorkInfoById(info.id).get()!!.state
                }
                assertEquals(WorkInfo.State.SUCCEEDED, state)
            }
        }
        assertEquals(1, runs)
        assertTrue(prefs.getBoolean("challenges_notification", false))
    }
}
