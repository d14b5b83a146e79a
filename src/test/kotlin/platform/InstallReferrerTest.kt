/*
 * Tests the install referrer in two ways. The first test fakes the store's referrer service in
 * Robolectric's package manager and binds it to a stub. It then drives InstallReferrerCallback
 * with a hand-built continuation, and runs TrackInstallReferrerDataUseCase twice against a
 * recording PicoTracker and its DataStore file. The second test starts the app against a local
 * BackendServer with no store installed and expects the read's failure in an uploaded
 * InstallReferrer event. Order matters in both: the service must be in place before the client
 * binds, and the server must be set before the application is created.
 */
package platform

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.crypto2.Result
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.stringPreferencesKey
import app.oracle.OracleEndpointProvider
import com.brivirel.productive.today.waitUntil
import com.google.gson.Gson
import com.dormevan.pico.domain.entities.PicoEvent
import com.brivirel.productive.TestDefaultApp
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import installreferrer.InstallReferrerCallback
import installreferrer.InstallReferrerException
import installreferrer.InstallReferrerInfo
import installreferrer.TrackInstallReferrerDataUseCase
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import observation.PicoObserver
import okio.buffer
import okio.source
import pico.init.PicoTracker
import server.BackendServer
import testing.serverBeforeTheApp

/**
 * A plain Application by default, so nothing from the app's start runs unless a test overrides it,
 * as the last test does with TestDefaultApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallReferrerTest {

    /**
     * Lazy, so a test can set things up before touching it creates the application.
     */
    private val application by lazy { ApplicationProvider.getApplicationContext<Application>() }

    /**
     * Clears Koin's global context, which the test that starts TestDefaultApp sets up.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Starts a connection whose callback is InstallReferrerCallback, resumed through a
     * Continuation that stores the answer. getOrThrow rethrows any failure the callback resumes
     * with. Returns null if no answer arrived by the time the looper is idle.
     */
    private fun readReferrer(client: InstallReferrerClient): Result<InstallReferrerException, InstallReferrerInfo>? {
        var answer: Result<InstallReferrerException, InstallReferrerInfo>? = null
        client.startConnection(
            InstallReferrerCallback(Ref.BooleanRef(), client, Continuation(EmptyCoroutineContext) { answer = it.getOrThrow() }, System.currentTimeMillis()),
        )
        // The service connection's callbacks run on the main looper, so it is idled here before
        // the answer is read.
        ShadowLooper.idleMainLooper()
        return answer
    }

    @Test
    @Suppress("DEPRECATION")
    fun theReferrerIsReadFromThePlayStoreServiceAndTheClientReleased() {
        // The component the referrer client binds to.
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packageManager = shadowOf(application.packageManager)
        // The client looks up this package before binding, so it is installed here first with an
        // applicationInfo.
        packageManager.installPackage(PackageInfo().apply {
            packageName = service.packageName
            versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = service.packageName }
        })
        packageManager.addServiceIfNotPresent(service)
        // With the service and its action registered, the client's bind intent resolves to this
        // component.
        packageManager.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Robolectric hands this stub to the client's bindService for that component; the stub's c
        // answers with the two details checked below.
        shadowOf(application).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", "utm_source=store")
                putLong("install_begin_timestamp_seconds", 1700000000L)
            }
        })
        val client = InstallReferrerClient.newBuilder(application).build()

        // A failed or missing answer fails the test here, in the cast.
        val info = (readReferrer(client) as Result.Success).value

        assertEquals("utm_source=store", info.installReferrer)
        assertEquals(1700000000L, info.installBeginTimestampSeconds)
        // After answering, the callback has ended the client's connection.
        assertFalse(client.isReady)

        // The use case the app's start runs reads it so too and tracks the details.
        val tracked = CopyOnWriteArrayList<PicoEvent>()
        // Records every event in a thread-safe list, since tracking may happen off the test
        // thread; both isTrackingEnabled and hasConsent report true.
        val tracker = object : PicoTracker {
            override fun trackEvent(event: PicoEvent) { tracked += event }
            override fun setTrackingEnabled(enabled: Boolean) = Unit
            override fun isTrackingEnabled() = true
            override fun reset() = Unit
            override fun registerObserver(observer: PicoObserver) = Unit
            override fun hasConsent() = true
        }
        val useCase = TrackInstallReferrerDataUseCase(application, tracker)
        // Each startCoroutine on this lambda runs the use case in a new coroutine, without
        // blocking the test thread, so waitUntil can poll for its end.
        val track: suspend () -> Unit = { useCase() }
        val ended = AtomicBoolean()
        track.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow(); ended.set(true) })
        waitUntil { ended.get() } // its last write (the read marked done) replaces the store's file
        // single(): the first run tracked exactly one event.
        assertEquals("utm_source=store", tracked.single().data.values["install_referrer"])
        // Reads the DataStore file directly with its serializer once the use case has ended.
        val store = File(application.filesDir, "datastore/install_referrer_data.preferences_pb").source().buffer()
        val stored = runBlocking { store.use { PreferencesSerializer.readFrom(it) } }
        // fetchDurationMillis is a measured time that can differ between reads, so it is zeroed on
        // both sides before the JSON-stored details are compared.
        assertEquals(info.copy(fetchDurationMillis = 0), Gson().fromJson(stored[stringPreferencesKey("install_referrer")], InstallReferrerInfo::class.java).copy(fetchDurationMillis = 0))
        // Marked read, a later start reads and tracks it no more.
        val again = AtomicBoolean()
        track.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow(); again.set(true) })
        waitUntil { again.get() }
        // Still the one event from the first run.
        assertEquals(1, tracked.size)
    }

    /** The app's start reads the referrer (here, with no Play Store, the read fails) and tracks the answer. */
    @Test
    @Config(application = TestDefaultApp::class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun theAppsStartTracksTheReferrerRead() {
        // The server's URL must be stored before the application is created, which the next line's
        // touch of application does.
        val server = BackendServer().start()
        serverBeforeTheApp(server.url)
        application
        // The user setup, which the events' additional info waits for (the app's start fetches it at a session's start).
        runBlocking { GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 20_000L, null) }
        // Waits until the uploaded events include the referrer read's answer.
        waitUntil { server.events.any { it["type"] == "InstallReferrer" } }
        val event = server.events.single { it["type"] == "InstallReferrer" }
        // The error carried by the event is the message of SetupFailed(2), the failure this
        // store-less environment's read gives.
        assertEquals(InstallReferrerException.SetupFailed(2).message, (event["data"] as Map<*, *>)["error"])
        server.stop()
    }
}
