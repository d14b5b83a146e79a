/*
 * Robolectric tests that set onboarding values in the default shared preferences, then run one
 * shared flow: start the main activity, seed one habit, open Today and tap the button of the
 * list's last row. The helper checks the row and the started paywall itself and hands back the
 * row's title and the intent's source, which each test compares with what its preferences should
 * select. Koin is stopped after every test.
 */
package com.brivirel.productive.today

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.config.strings.PreferenceStore
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.databinding.ItemRecordPremiumBinding
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsActivity
import com.brivirel.productive.ui.screens.records.PremiumItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The unpaid Today ends with the promo row (the premium state merged last); its button opens the paywall by the row's source. From MainActivity on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class TodayPromoTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, so each call reads the application context's default preferences afresh; the tests
     * write to them before startMain.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    /** Opens Today with one habit, taps the promo row's button; the promo row's title and the paywall's source. */
    private fun tapThePromoRow(): Pair<String, String?> {
        val (activity, nav) = startMain()
        seedHabit(7, "Read")
        nav.navigate(R.id.daysFragment)
        idle()
        fun page() = todaysPage(activity)
        // Null-safe polling, because the page or its adapter may not exist yet while the list is
        // still being filled.
        waitUntil { page()?.itemsAdapter?.currentItems?.any { it is PremiumItem } == true }
        val page = page()!!
        val items = page.itemsAdapter!!.currentItems
        assertTrue(items.last() is PremiumItem)
        // The last item's adapter position is size - 1; its view must already be laid out, or the
        // !! throws.
        val row = ItemRecordPremiumBinding.bind(page.recyclerView.layoutManager!!.findViewByPosition(items.size - 1)!!)
        // Its texts and its button (which says what it does) stand one below another.
        assertEquals(emptyList<Pair<Int, Int>>(), overlapping(row.root))
        assertEquals(activity.getString(R.string.today_menu_try_free), row.button.text.toString())
        row.button.performClick()
        idle()
        // The paywall is launched from the tracked top activity, so the started intent is read
        // from that activity's shadow.
        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals(InsideTutorialSubsActivity::class.java.name, started.component?.className)
        assertFalse(PreferenceStore(activity).readFlag())
        return row.textView2.text.toString() to started.getStringExtra("source")
    }

    @Test
    fun afterTheSwipeTutorialThePromoRowOpensThePaywall() {
        preferences.edit().putBoolean("onboarding_start_completed", true).commit()
        val (title, source) = tapThePromoRow()
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.records_page_premium_description_3), title)
        assertEquals("Habits Bottom", source)
    }

    @Test
    fun twoDaysAfterTheOnboardingThePromoRowIsTheFortyEightHoursOffer() {
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, an onboarding time three days back, past the two
        // days the test's name needs.
        preferences.edit().putLong("onboarding_start_completed_time", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit()
        val (title, source) = tapThePromoRow()
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.premium_add_habit_description1), title)
        assertEquals("Bottom 48 hours", source)
        // Showing the 48-hour offer is recorded in the same preferences.
        assertTrue(preferences.getBoolean("subOffer48HoursShown", false))
    }
}
