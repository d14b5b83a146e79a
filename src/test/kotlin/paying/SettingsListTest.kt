package paying

import android.app.Activity
import android.app.Application
import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import app.schedule.ui.ReminderSoundPlayer
import android.media.MediaPlayer
import com.billy.android.swipe.SwipeConsumer
import com.brivirel.productive.today.count
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.today.todaysPage
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import org.robolectric.shadows.ShadowMediaPlayer
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.premium.WebLoginPremiumSource
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.OracleLoginActivity
import app.auth.OracleAuthenticationDataStoreImpl
import com.brivirel.productive.R
import com.brivirel.productive.legal.PrivacySettingsActivity
import com.brivirel.productive.platforms.helpmore.HelpFragment
import com.brivirel.productive.platforms.helpmore.ProductiveHelpFragment
import com.brivirel.productive.today.semanticsNodes
import com.brivirel.productive.today.tapNode
import com.brivirel.productive.today.text
import com.brivirel.productive.ui.screens.settings.DefaultPreferencesFragment
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.TestDefaultApp
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.waitUntil
import com.dormevan.oracle.models.IdentityToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import pico.init.PicoTracker
import server.BackendServer
import testing.serverBeforeTheApp

/** The settings list shows its entries, its sound switch silences the done sound, and its privacy-settings entry opens the privacy settings.
 * Signed out, the login entry's page signs in with the identity setup handed out, and signed in, the entry logs out
 * (from MainActivity's drawer too). */
@RunWith(RobolectricTestRunner::class)
class SettingsListTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theListShowsItsEntriesAndPrivacySettingsOpensThePrivacyScreen() {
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
        // The sound switch (on at first) turned off: the done sound's player (Today's, the promise's) keeps quiet.
        val player = GlobalContext.get().get<ReminderSoundPlayer>(named("KOIN_MEDIA_PLAYER_DONE_LIFECYCLE_OBSERVER")) { parametersOf(activity) }
        assertEquals(true, player.isSoundOn())
        list.findPreference<Preference>(app.getString(R.string.key_sound))!!.performClick()
        assertEquals(false, player.isSoundOn())
        // Out of the app, on a device with a browser and a messenger but no store app: rate opens the store's web page
        // (the store app's link finds no app), feedback a mail with the device's details, invite friends a text share
        // with the store link that the messenger takes.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val messenger = ComponentName("org.example.messenger", "org.example.messenger.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        shadowOf(app.packageManager).addActivityIfNotPresent(messenger)
        shadowOf(app.packageManager).addIntentFilterForActivity(messenger, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).checkActivities(true)
        list.onPreferenceTreeClick(list.findPreference<Preference>(app.getString(R.string.key_rate_app))!!)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        shadowOf(app).checkActivities(false) // the system's share sheet answers the choosers
        list.onPreferenceTreeClick(list.findPreference<Preference>(app.getString(R.string.key_feedback_us))!!)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto", app.getString(R.string.feedback_gmail_subject)), listOf(mail.action, mail.data?.scheme, mail.getStringExtra(Intent.EXTRA_SUBJECT)))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android"))
        list.onPreferenceTreeClick(list.findPreference<Preference>(app.getString(R.string.key_invite_friends))!!)
        val invite = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=${app.packageName}"))
        assertEquals(listOf(messenger.className), app.packageManager.queryIntentActivities(invite, 0).map { it.activityInfo.name })
        // Signed out, the login entry opens the web login page.
        list.findPreference<Preference>(app.getString(R.string.key_login))!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val pageIntent = shadowOf(activity).nextStartedActivity
        assertEquals(OracleLoginActivity::class.java.name, pageIntent?.component?.className)
        // The page signs in with e-mail and password, sending the anonymous identity that the start's setup handed out.
        val client = GlobalContext.get().get<OracleApi>()
        waitUntil { runBlocking { client.events.first() }?.type == IdentityToken.Type.Weak }
        TestDefaultApp.server.accounts["ann@example.com"] = "secret"
        val loginPage = Robolectric.buildActivity(OracleLoginActivity::class.java, pageIntent).setup().get()
        shadowOf(loginPage.webView).webViewClient.shouldOverrideUrlLoading(loginPage.webView, request(Uri.parse("myapp://emailpassword?email=ann@example.com&password=secret")))
        waitUntil { loginPage.isFinishing }
        assertEquals(Activity.RESULT_OK to "ann@example.com", shadowOf(loginPage).resultCode to TestDefaultApp.server.signedIn)
        // Signed in, the entry logs out.
        list.findPreference<Preference>(app.getString(R.string.key_login))!!.performClick()
        waitUntil { TestDefaultApp.server.signedIn == null && runBlocking { client.events.first() }?.type == IdentityToken.Type.Weak }
        // On Today, a habit checked with the sound switch off plays no done sound; switched on again, the next one plays it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val (main, nav) = startMain()
        listOf("Read", "Water", "Walk").forEachIndexed { i, name -> seedHabit(7L + i, name) }
        nav.navigate(R.id.daysFragment)
        waitUntil { todaysPage(main)?.itemsAdapter?.currentItems.orEmpty().count { it is RecordItem } == 3 }
        val page = todaysPage(main)!!
        val sound = { RecordsBaseFragment::class.java.getDeclaredField("mediaPlayerLifecycleObserver\$delegate").apply { isAccessible = true }
            .let { (it.get(page) as Lazy<*>).value }.let { p -> ReminderSoundPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(p) as MediaPlayer } }
        val check = { name: String -> page.itemsAdapter!!.moveCallback.invoke(page.itemsAdapter!!.currentItems.filterIsInstance<RecordItem>().first { it.habitName == name }, SwipeConsumer.DIRECTION_LEFT, 1) }
        check("Read")
        waitUntil { count("SELECT COUNT(*) FROM records WHERE status = 0") == 1L }
        idle()
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(sound()).state)
        list.findPreference<Preference>(app.getString(R.string.key_sound))!!.performClick()
        check("Water")
        waitUntil { shadowOf(sound()).state != ShadowMediaPlayer.State.PREPARED }
        assertTrue(shadowOf(sound()).state in setOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED))
    }

    @Test
    fun aSignedInUserLogsOut() {
        val (activity) = startMain()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        val list = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<DefaultPreferencesFragment>().single()
        val login = list.findPreference<Preference>(activity.getString(R.string.key_login))!!
        // The graph's Oracle client signs in through the page the entry opens (e-mail and password).
        val client = GlobalContext.get().get<OracleApi>()
        waitUntil { runBlocking { client.events.first() }?.type == IdentityToken.Type.Weak }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        login.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val pageIntent = shadowOf(activity).nextStartedActivity
        assertEquals(OracleLoginActivity::class.java.name, pageIntent?.component?.className)
        TestDefaultApp.server.accounts["bob@example.com"] = "secret"
        val page = Robolectric.buildActivity(OracleLoginActivity::class.java, pageIntent).setup().get()
        shadowOf(page.webView).webViewClient.shouldOverrideUrlLoading(page.webView, request(Uri.parse("myapp://emailpassword?email=bob@example.com&password=secret")))
        waitUntil { page.isFinishing }
        shadowOf(activity).receiveResult(pageIntent, shadowOf(page).resultCode, shadowOf(page).resultIntent) // the page's result, to the entry
        val tokens = activity.getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, 0)
        assertEquals("bob@example.com", TestDefaultApp.server.signedIn)
        assertEquals(IdentityToken.Type.Strong, runBlocking { client.events.first() }?.type)
        assertNotNull(tokens.getString(OracleAuthenticationDataStoreImpl.KEY_REFRESH_TOKEN, null))
        waitUntil { login.title.toString() == activity.getString(R.string.loginpreference_login_success) }
        // Signed in, the entry logs out: the refresh token goes, the identity is anonymous again, the server signs the user out.
        login.performClick()
        waitUntil { login.title.toString() == activity.getString(R.string.loginpreference_login) }
        waitUntil { TestDefaultApp.server.signedIn == null && runBlocking { client.events.first() }?.type == IdentityToken.Type.Weak }
        assertEquals(null, tokens.getString(OracleAuthenticationDataStoreImpl.KEY_REFRESH_TOKEN, null))
        val webLogin = GlobalContext.get().get<WebLoginPremiumSource>() // the logout refreshes the web-login premium state
        waitUntil { webLogin.authChannel.replayCache.isNotEmpty() }
        assertEquals(listOf(false), webLogin.authChannel.replayCache)
        // The logout is tracked: the event collector receives it.
        waitUntil { TestDefaultApp.server.events.any { it["type"] == "LogoutEvent" } }
        assertTrue(TestDefaultApp.server.events.any { it["type"] == "LogoutEvent" })
    }

    /** From MainActivity's drawer: the settings list's help entry opens the help screen (its fragment declared in the XML), whose contact action opens a mail to support; Back returns to the list. */
    @Test
    fun theHelpEntryOpensTheHelpScreen() {
        val (activity) = startMain()
        val (settings, list) = openHelp(activity)
        val screen = settings.childFragmentManager.findFragmentById(R.id.preferences)
        assertTrue(screen is HelpFragment && screen.requireView().id == R.id.container && screen.requireView().isShown)
        assertTrue(!list.isAdded)
        // Its compose screen (ProductiveHelpFragment) shows; "Contact Us" opens a mail to support with the screen's subject.
        assertTrue(screen!!.childFragmentManager.findFragmentById(R.id.container) is ProductiveHelpFragment)
        val root = activity.window.decorView
        waitUntil { semanticsNodes(root).any { it.text() == "Contact Us" } }
        tapNode(root, semanticsNodes(root).first { it.text() == "Contact Us" })
        var mail: Intent? = null
        waitUntil { mail = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SENDTO }; mail != null }
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto", activity.getString(2132017484), listOf("support@helpcenter.example")),
            listOf(mail!!.action, mail!!.data?.scheme, mail!!.getStringExtra(Intent.EXTRA_SUBJECT), mail!!.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList()))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(list, settings.childFragmentManager.findFragmentById(R.id.preferences))
        assertTrue(list.isVisible)
    }

    /** Through a recreation of MainActivity (a rotation): the restored help screen shows its compose screen once. */
    @Test
    fun theHelpScreenRecreatedShowsItsScreenOnce() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        openHelp(startMain(main).first)
        main.recreate()
        idle()
        val screen = shownFragment(main.get()).childFragmentManager.findFragmentById(R.id.preferences)
        assertTrue(screen is HelpFragment)
        assertEquals(1, screen!!.childFragmentManager.fragments.filterIsInstance<ProductiveHelpFragment>().size)
    }

    /** Opens the settings from MainActivity's drawer and taps the list's help entry; gives the settings screen and its list. */
    private fun openHelp(activity: MainActivity): Pair<Fragment, DefaultPreferencesFragment> {
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        val settings = shownFragment(activity)
        val list = settings.childFragmentManager.fragments.filterIsInstance<DefaultPreferencesFragment>().single()
        (0 until list.preferenceScreen.preferenceCount).map { list.preferenceScreen.getPreference(it) }
            .single { it.title == activity.getString(R.string.settings_help) }.performClick()
        idle()
        return settings to list
    }

    /** With no setup stored (the server down since the first start): the login entry opens the code's fixed login page. */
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
