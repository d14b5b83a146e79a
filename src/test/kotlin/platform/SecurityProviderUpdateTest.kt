/*
 * Plants a Timber tree that records every logged message. It waits until a line starting with the
 * update's failure key appears, then checks that the line came exactly once.
 */
package platform

import com.brivirel.productive.today.waitUntil
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SecurityProviderUpdateTest {
    @After
    fun tearDown() = stopKoin()

    /** The app's start runs the update, whose failure here is logged once under the installer's name. */
    @Test
    fun theAppsStartRunsTheUpdateAndLogsItsFailure() {
        // A copy-on-write list, so lines logged on the app's other threads can be added while the
        // test reads it.
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        val failed = { logged.filter { it.startsWith("providerInstaller.updateSecurityProvider.failed") } }
        waitUntil { failed().isNotEmpty() }
        // Uprooting before the count freezes the list, so the check covers only what was logged up
        // to the wait's end.
        Timber.uproot(tree)
        assertEquals(1, failed().size)
    }
}
