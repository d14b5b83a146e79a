package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.crypto2.Result
import app.providerinstaller.IdentityToken
import app.providerinstaller.installProviderCoroutine
import com.google.android.gms.common.ConnectionResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityProviderUpdateTest {

    @Test
    fun withoutGenuinePlayServicesTheUpdateFailsWithTheirErrorCode() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        var answer: Result<IdentityToken, Unit>? = null
        val update: suspend () -> Result<IdentityToken, Unit> = { installProviderCoroutine(application) }
        update.startCoroutine(Continuation(EmptyCoroutineContext) { answer = it.getOrThrow() })
        repeat(20) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val failure = assertNotNull(answer).let { answer as Result.Failure }
        // The host has no genuine Play services, so the update fails with their error code.
        assertEquals(ConnectionResult.SERVICE_INVALID, failure.error.errorCode)
    }
}
