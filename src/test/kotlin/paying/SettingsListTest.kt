package paying

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import app.auth.OracleAuthenticationDataStoreImpl
import app.auth.OracleAuthenticator
import app.di2.ActionLogger
import app.premium.WebLoginPremiumSource
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleLoginActivity
import com.brivirel.productive.R
import com.brivirel.productive.legal.PrivacySettingsActivity
import com.brivirel.productive.ui.screens.settings.DefaultPreferencesFragment
import app.oracle.request.OracleRequest
import com.brivirel.productive.TestDefaultApp
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.waitUntil
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import pico.init.PicoTracker
import server.BackendServer
import testing.serverBeforeTheApp

/** J55: the settings list shows its entries, and its privacy-settings entry opens the privacy settings.
 * J54 from MainActivity's drawer: a signed-in user's login entry says so and logs out. */
@RunWith(RobolectricTestRunner::class)
class SettingsListTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theListShowsItsEntriesAndPrivacySettingsOpensThePrivacyScreen() {
        loadKoinModules(module {
            // As the graph builds it, on plain preferences: Robolectric has no AndroidKeyStore (a host limit).
            single<OracleApi> {
                val prefs = get<Application>().getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, 0)
                OracleAuthenticator(get(), get(), OracleAuthenticationDataStoreImpl(prefs), get(), ActionLogger(this), null)
            }
        })
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = DefaultPreferencesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        for (key in listOf(R.string.key_subscriptions, R.string.key_login, R.string.key_morning_time, R.string.key_privacy_settings)) {
            assertNotNull(list.findPreference<Preference>(app.getString(key)))
        }
        list.onPreferenceTreeClick(list.findPreference<Preference>(app.getString(R.string.key_privacy_settings))!!)

        assertEquals(PrivacySettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        list.onPreferenceTreeClick(list.findPreference<Preference>(app.getString(R.string.key_open_source_libraries))!!)
        assertNotNull(app.packageManager.resolveActivity(shadowOf(activity).nextStartedActivity, 0)) // declared, so it opens
        // Signed out, the login entry opens the web login page (J54).
        list.findPreference<Preference>(app.getString(R.string.key_login))!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OracleLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aSignedInUserLogsOut() {
        val (activity) = startMain()
        val token = MutableStateFlow<IdentityToken?>(IdentityToken("t", IdentityToken.Type.Strong))
        loadKoinModules(module { // the Oracle client (no AndroidKeyStore here) of a signed-in user
            single<OracleApi> { object : OracleApi {
                override suspend fun refreshSession(request: OracleRequest<*>) {}
                override suspend fun performLogin(provider: OracleApi.OracleLoginAction) {}
                override suspend fun logout() { token.value = null }
                override val events: Flow<IdentityToken?> = token
            } }
        })
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        val list = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<DefaultPreferencesFragment>().single()
        val login = list.findPreference<Preference>(activity.getString(R.string.key_login))!!
        waitUntil { login.title.toString() == activity.getString(R.string.loginpreference_login_success) }
        login.performClick()
        waitUntil { login.title.toString() == activity.getString(R.string.loginpreference_login) }
        assertEquals(null to activity.getString(R.string.loginpreference_login), token.value to login.title.toString())
        val webLogin = GlobalContext.get().get<WebLoginPremiumSource>() // the logout refreshes the web-login premium state
        waitUntil { webLogin.authChannel.replayCache.isNotEmpty() }
        assertEquals(listOf(false), webLogin.authChannel.replayCache)
        // The logout is tracked (S13): the event collector receives it.
        waitUntil { TestDefaultApp.server.events.any { it["type"] == "LogoutEvent" } }
        assertTrue(TestDefaultApp.server.events.any { it["type"] == "LogoutEvent" })
    }

    /** J54 with no setup stored (the server down since the first start): the login entry opens the code's fixed login page. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun withNoSetupTheLoginEntryOpensTheFixedLoginPage() {
        serverBeforeTheApp(BackendServer().start().apply { stop() }.url)
        ApplicationProvider.getApplicationContext<Application>()
        val (activity) = startMain()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        val list = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<DefaultPreferencesFragment>().single()
        while (shadowOf(activity).nextStartedActivity != null) Unit
        list.findPreference<Preference>(activity.getString(R.string.key_login))!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(OracleLoginActivity::class.java.name, page?.component?.className)
        assertEquals("https://accounts.example/?bsp_id=productive_android&is_mobile_app=1", page?.getStringExtra("url"))
    }
}
