package com.brivirel.productive.today

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.config.strings.PreferenceStore
import oracle2.SettingsSource
import app.oracle.request.OracleRequest
import app.data.challenge.PopupGate
import app.paywall.PaywallLauncher
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import app.paywall2.PaywallRepository
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRecordsBinding
import com.brivirel.productive.databinding.FragmentRecordsStatBinding
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.statistics.ActionStatisticsToRecords
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import pico.init.PicoTracker
import popups.PopupResources
import testing.NoTracker

/** J13: Today's toolbar and "Try free"; J15: a past date opened from Statistics. Through the app's graph in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TodayToolbarTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Beans the graph cannot build yet: the Pico tracker (its concierge ids, issue 11), the
     * paywall launcher, whose settings source does not resolve (no settings loaded here), the
     * congratulation pop-ups' resources and gate (registered nowhere), and the
     * Oracle client, whose encrypted store needs the AndroidKeyStore that Robolectric lacks (a user never signed in).
     */
    private fun start(): Pair<MainActivity, androidx.navigation.NavController> {
        val noSettings = Proxy.newProxyInstance(SettingsSource::class.java.classLoader, arrayOf(SettingsSource::class.java)) { _, _, _ -> null } as SettingsSource
        loadKoinModules(module {
            single<PicoTracker> { NoTracker }
            single { PaywallLauncher(PaywallRepository(noSettings)) }
            single { PopupResources(arrayOf(1), arrayOf(1)) }
            single { PopupGate(get<DefaultDatabase>().popupDao()) }
            single<OracleApi> {
                object : OracleApi {
                    override suspend fun refreshSession(request: OracleRequest<*>) {}
                    override suspend fun performLogin(provider: OracleApi.OracleLoginAction) {}
                    override suspend fun logout() {}
                    override val events = flow<IdentityToken?> { yield(); emit(null) }
                }
            }
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        return activity to nav
    }

    /** The view of the screen shown. */
    private fun shown(activity: MainActivity) = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun todaysTitleIsTodayAndTryFreeOpensThePaywall() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val (activity, nav) = start()
        nav.navigate(R.id.daysFragment)
        idle()
        assertEquals(activity.getString(R.string.today), FragmentRecordsBinding.bind(shown(activity)).textView.text.toString())
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
        assertFalse(menu.findItem(R.id.menuToday).isVisible)
        menu.findItem(R.id.menuTryFree).actionView!!.findViewById<android.view.View>(R.id.id_7f0a040b)!!.performClick()
        idle()
        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals("Today Screen", started.getStringExtra("source"))
        assertFalse(PreferenceStore(activity).readFlag())
    }

    @Test
    fun statisticsOpensAPastDate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val (activity, nav) = start()
        val date = LocalDate.now().minusDays(5)
        nav.navigate(ActionStatisticsToRecords(date))
        idle()
        assertEquals(R.id.recordsStatFragment, nav.currentDestination?.id)
        val title = FragmentRecordsStatBinding.bind(shown(activity)).textView.text.toString()
        assertEquals(true, title.isNotEmpty() && title != activity.getString(R.string.today))
    }
}
