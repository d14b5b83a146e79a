/*
 * Runs the authentication flows against the local test backend, with an OracleAuthenticator wired
 * to that backend's service, a token store over the real shared preferences, and an analytics
 * tracker that records failures. Before each test, the setup endpoint's anonymous weak identity
 * token is stored and one account is registered on the server, so every test starts signed out but
 * identified. The e-mail and password tests call the authenticator directly or through the web
 * login page's intercepted links. The provider tests run the flow that way: browser page, then
 * redirect, then callback activity. The test drives each step by hand and polls with waitUntil
 * until the asynchronous work has finished.
 */
package paying

import android.app.Activity
import android.content.Intent
import java.net.HttpURLConnection
import java.net.URL
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import app.analytics.events.LogEvent
import com.brivirel.productive.today.waitUntil
import com.dormevan.oracle.OracleApi.OracleLoginAction.GoogleLogin
import com.dormevan.oracle.OracleLoginActivity
import com.dormevan.oracle.impl.authentication.OracleCallbackActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.auth.OracleAuthenticationDataStoreImpl
import app.auth.OracleAuthenticator
import app.auth.OracleException
import app.codec.tertiary.PicoEventParams
import app.di2.ActionLogger
import app.ui.model.AnalyticsTracker
import com.dormevan.oracle.OracleApi.OracleLoginAction.EmailPassword
import com.dormevan.oracle.models.IdentityToken
import com.dormevan.oracle.models.OracleHttpRequestMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import results.Result

/** Signing in with e-mail and password against the local server (directly and from the web login page), with a
 * provider through the browser and the app's callback link, and signing out. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, which stop()
     * shuts down afterwards.
     */
    private val backend = Backend()
    /**
     * Assertions read this same preferences file, so they see the refresh token exactly as the
     * store wrote or removed it.
     */
    private val prefs = backend.app.getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, 0)
    private val store = OracleAuthenticationDataStoreImpl(prefs)
    private val failures = mutableListOf<LogEvent>()
    /**
     * Start and complete events are ignored; only fail events are kept, which lets
     * aWrongPasswordIsRefused check that exactly one failure was tracked.
     */
    private val tracker = object : AnalyticsTracker {
        override fun actions() = object : AnalyticsTracker.Actions {
            override fun start(event: LogEvent, params: PicoEventParams?) {}
            override fun complete(event: LogEvent, params: PicoEventParams?) {}
            override fun fail(event: LogEvent, params: PicoEventParams?) { failures += event }
        }
    }
    private lateinit var authenticator: OracleAuthenticator

    /**
     * Needed because scopeRegistry is Koin's internal API; GlobalContext.get() only works if Koin
     * was already started for the test application.
     */
    @OptIn(KoinInternalApi::class)
    @Before
    fun anonymousUser() = runBlocking {
        val koin = GlobalContext.get()
        authenticator = OracleAuthenticator(backend.app, backend.service, store, tracker, ActionLogger(koin.scopeRegistry.rootScope), null)
        // The anonymous (weak) identity that setup hands out.
        val setup = backend.service.execute("v2/users/setup", OracleHttpRequestMethod.GET) as Result.Success
        // Follows me.authentication_response.identity_token in the setup reply; a missing key
        // makes JSONObject throw and fails the setup. A non-Success result fails it earlier, at
        // the cast above.
        val weak = JSONObject(setup.value).getJSONObject("me").getJSONObject("authentication_response").getString("identity_token")
        store.storeIdentityToken(IdentityToken.parse(weak))
        // The only account the e-mail tests sign in with; any other password is refused.
        backend.server.accounts["ann@example.com"] = "secret"
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun signInStoresTheIdentityAndLogoutClearsIt() = runBlocking {
        authenticator.performLogin(EmailPassword("ann@example.com", "secret", EmailPassword.EmailPasswordAction.AuthorizeAction))

        // After the login the identity emitted first is the strong one, replacing the weak token
        // stored in setup.
        assertEquals(IdentityToken.Type.Strong, authenticator.events.first()?.type)
        assertNotNull(prefs.getString(OracleAuthenticationDataStoreImpl.KEY_REFRESH_TOKEN, null))
        assertEquals("ann@example.com", backend.server.signedIn)

        // Logout reverts all three effects: the identity is weak again, the refresh token is
        // removed, and the server has no signed-in user.
        authenticator.logout()
        assertEquals(IdentityToken.Type.Weak, authenticator.events.first()?.type)
        assertNull(prefs.getString(OracleAuthenticationDataStoreImpl.KEY_REFRESH_TOKEN, null))
        assertNull(backend.server.signedIn)
    }

    @Test
    fun theWebLoginPageSignsInAndFinishesOk() {
        val intent = OracleLoginActivity.createIntent(backend.app, "${backend.server.url}/v2/auth/page", authenticator)
        val activity = Robolectric.buildActivity(OracleLoginActivity::class.java, intent).setup().get()
        val link = Uri.parse("myapp://emailpassword?email=ann@example.com&password=secret")
        // Returning true means the client handles the app link itself and the WebView does not
        // load it; that handling starts the login.
        assertTrue(shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, request(link)))
        // Each poll advances the main looper by 50 ms, so work posted by the login, such as
        // setting the result and finishing, gets to run.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ann@example.com", backend.server.signedIn)
    }

    @Test
    fun aProviderSignsInThroughTheBrowserAndBackIntoTheApp() {
        val activity = Robolectric.buildActivity(OracleLoginActivity::class.java,
            OracleLoginActivity.createIntent(backend.app, "${backend.server.url}/v2/auth/page", authenticator)).setup().get()
        assertTrue(shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, request(Uri.parse("myapp://google"))))
        // The auth launcher opens the provider's page in a browser tab.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shadowOf(backend.app).peekNextStartedActivity() != null }
        // The launcher is started from the application context, so it is read from the
        // application's shadow and not the login activity's.
        val launch = shadowOf(backend.app).nextStartedActivity
        assertEquals("com.dormevan.oracle.impl.authentication.OracleAuthLauncherActivity", launch.component?.className)
        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        // Setting up the launcher starts the provider page as a VIEW intent, as a browser tab
        // would receive it.
        val page = shadowOf(launcher.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        launcher.pause().stop() // the tab covers it
        // The page sends the browser back to the app's link, which the manifest gives the (exported) callback activity.
        val location = (URL(page.dataString).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolved through the manifest, as the browser would resolve it; the !! fails the test if
        // no activity declares the link.
        val callback = backend.app.packageManager.resolveActivity(back, 0)!!.activityInfo
        assertEquals("com.dormevan.oracle.impl.authentication.OracleCallbackActivity" to true, callback.name to callback.exported)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(callback.name) as Class<Activity>, back.setClassName(backend.app, callback.name)).create()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.isFinishing }
        // For a provider login, the server records the provider's name as the signed-in user.
        assertEquals(Activity.RESULT_OK to "google", shadowOf(activity).resultCode to backend.server.signedIn)
    }

    @Test
    fun aWrongPasswordIsRefused() = runBlocking {
        val error = assertThrows(OracleException.NetworkException::class.java) {
            // assertThrows takes a plain lambda, so the suspending login needs its own runBlocking
            // inside it.
            runBlocking { authenticator.performLogin(EmailPassword("ann@example.com", "wrong", EmailPassword.EmailPasswordAction.AuthorizeAction)) }
        }
        assertEquals("Wrong e-mail or password", error.message)
        // A failed login leaves the weak token from setup in place.
        assertEquals(IdentityToken.Type.Weak, store.getState().first()?.type)
        // Exactly one failure is tracked, and it is the login's.
        assertEquals(listOf("oracle", "authentication", "login"), failures.single().nameParts)
    }

    /** A provider's sign-in whose callback the server refuses (an unknown code): the login fails through its own error path and the callback activity closes, cancelled. */
    @Test
    fun aRefusedProviderCallbackFailsTheLoginAndClosesTheCallback() {
        // Runs off the test thread because the login suspends until a callback arrives, and the
        // test must start that callback itself.
        val login = GlobalScope.async(Dispatchers.IO) { authenticator.performLogin(GoogleLogin) }
        waitUntil { shadowOf(backend.app).peekNextStartedActivity() != null }
        val page = Uri.parse(shadowOf(backend.app).nextStartedActivity.getStringExtra("auth_url"))
        // The state is copied from the provider page's URL so the callback matches the pending
        // login; only the code is one the server refuses.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("myapp://callback?code=unknown&state=${page.getQueryParameter("state")}"))
        val activity = Robolectric.buildActivity(OracleCallbackActivity::class.java, callback).create().get()
        // Both must hold: the login has ended and the callback activity has closed.
        waitUntil { login.isCompleted && activity.isFinishing }
        assertEquals(true to Activity.RESULT_CANCELED, activity.isFinishing to shadowOf(activity).resultCode)
        assertThrows(OracleException.ConfigurationException::class.java) { runBlocking { login.await() } }
        assertEquals(null, backend.server.signedIn)
    }

    /** A provider's sign-in started again while the first still waits for its browser: the first ends with an error, the new one signs in. */
    @Test
    fun aNewProviderSignInEndsTheOneItReplaces() {
        val first = GlobalScope.async(Dispatchers.IO) { authenticator.performLogin(GoogleLogin) }
        waitUntil { shadowOf(backend.app).peekNextStartedActivity() != null }
        // This consumes the first login's launch, so the next peek sees only the second login's
        // launch.
        shadowOf(backend.app).nextStartedActivity
        val second = GlobalScope.async(Dispatchers.IO) { authenticator.performLogin(GoogleLogin) }
        // Starting the second login ends the first, which then fails with ConfigurationException.
        waitUntil { first.isCompleted }
        assertThrows(OracleException.ConfigurationException::class.java) { runBlocking { first.await() } }
        waitUntil { shadowOf(backend.app).peekNextStartedActivity() != null }
        val page = shadowOf(backend.app).nextStartedActivity.getStringExtra("auth_url")
        // The real redirect for the second login carries a code the server accepts.
        val location = (URL(page).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        Robolectric.buildActivity(OracleCallbackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(location))).create()
        waitUntil { second.isCompleted }
        // await rethrows any failure, so this line passing means the second login succeeded.
        runBlocking { second.await() }
        assertEquals("google", backend.server.signedIn)
    }

    /** The same refused callback for a sign-in started from the web login page: the page stays open and tells why. */
    @Test
    fun aRefusedProviderCallbackShowsTheFailureOnTheLoginPage() {
        val activity = Robolectric.buildActivity(OracleLoginActivity::class.java,
            OracleLoginActivity.createIntent(backend.app, "${backend.server.url}/v2/auth/page", authenticator)).setup().get()
        assertTrue(shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, request(Uri.parse("myapp://google"))))
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shadowOf(backend.app).peekNextStartedActivity() != null }
        val page = Uri.parse(shadowOf(backend.app).nextStartedActivity.getStringExtra("auth_url"))
        // Built the same way as in the refused-callback test above: a valid state with an unknown
        // code.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("myapp://callback?code=unknown&state=${page.getQueryParameter("state")}"))
        Robolectric.buildActivity(OracleCallbackActivity::class.java, callback).create()
        // The failure is reported as a toast on the main looper, so the looper is advanced until a
        // toast appears.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login failed: "))
        // The page does not finish, and nobody is signed in.
        assertEquals(false to null, activity.isFinishing to backend.server.signedIn)
    }
}

/** A tapped link of the sign-in page, as its web view client receives it (also SettingsListTest's). */
internal fun request(link: Uri) = object : WebResourceRequest {
    override fun getUrl() = link
    // Marked as a main-frame GET tapped by the user, with no headers.
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
