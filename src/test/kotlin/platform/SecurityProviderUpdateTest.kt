package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.crypto2.Result
import com.brivirel.productive.TestDefaultApp
import app.providerinstaller.IdentityToken
import app.providerinstaller.installProviderCoroutine
import com.brivirel.productive.today.waitUntil
import com.google.android.gms.common.ConnectionResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityProviderUpdateTest {
    @After
    fun tearDown() = stopKoin()

    /** The app's start runs the update, whose failure here is logged once under the installer's name. */
    @Test
    @Config(application = TestDefaultApp::class)
    fun theAppsStartRunsTheUpdateAndLogsItsFailure() {
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        val failed = { logged.filter { it.startsWith("providerInstaller.updateSecurityProvider.failed") } }
        waitUntil { failed().isNotEmpty() }
        Timber.uproot(tree)
        assertEquals(1, failed().size)
    }


    @Test
    fun withoutGenuinePlayServicesTheUpdateFailsWithTheirErrorCode() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        var answer: Result<IdentityToken, Unit>? = null
        val update: suspend () -> Result<IdentityToken, Unit> = { installProviderCoroutine(application) }
        update.startCoroutine(Continuation(EmptyCoroutineContext) { answer = it.getOrThrow() })
        waitUntil { answer != null }

        val failure = assertNotNull(answer).let { answer as Result.Failure }
        // The host has no genuine Play services, so the update fails with their error code.
        assertEquals(ConnectionResult.SERVICE_INVALID, failure.error.errorCode)
    }
}
