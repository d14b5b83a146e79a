package com.brivirel.productive.today

import android.graphics.Color
import android.graphics.Rect
import android.widget.ImageView
import android.graphics.PixelFormat
import androidx.core.content.edit
import app.schedule.ui.OnboardingStore
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import app.habit.schedule.HabitStatsUpdater
import app.schedule.ui.ReminderSoundPlayer
import arrow.core.None
import arrow.core.Some
import com.billy.android.swipe.SwipeConsumer
import app.habits.dates.startOfWeek
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentRecordsBinding
import com.brivirel.productive.databinding.LayoutMenuTodayBinding
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.today.RecordsPagerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.brivirel.productive.R
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone

/** Today's page lists the day's habits from the database under their times of day; a finger's swipe on a row checks it in, its tap opens its details. From MainActivity on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class RecordsPageTest {

    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
        stopKoin()
    }

    /** The page's rows once there are two and [until] holds for them. */
    private fun rows(page: RecordsPageFragment, until: (List<RecordItem>) -> Boolean = { true }): List<RecordItem> {
        var rows = emptyList<RecordItem>()
        waitUntil {
            rows = page.itemsAdapter?.currentItems.orEmpty().filterIsInstance<RecordItem>()
            rows.size == 2 && until(rows)
        }
        return rows
    }

    private fun todaysRecord(habitId: Long) = offMain {
        database().habitRecordDao2().getRecords(ValidId(habitId)).single { it.dateTime.toLocalDate() == LocalDate.now() }
    }

    /** The row of [habitName] on [page], scrolled into view. */
    /** Habit [habitId]'s record on [day] checked in through the graph's stats updater. */
    private fun checkIn(habitId: Long, day: LocalDate) = offMain {
        val record = database().habitRecordDao2().getRecords(ValidId(habitId)).single { it.dateTime.toLocalDate() == day }
        GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(record.id, Some(Status.DONE), 0)
    }

    /** Today's first row on its page, opened from [nav]. */
    private fun todaysFirstRow(activity: MainActivity, nav: NavController): RecordItem {
        nav.navigate(R.id.daysFragment)
        idle()
        val page = { todaysPage(activity) }
        var row: RecordItem? = null
        waitUntil { row = page()?.itemsAdapter?.currentItems.orEmpty().filterIsInstance<RecordItem>().firstOrNull(); row != null }
        return row!!
    }

    private fun rowView(page: RecordsPageFragment, habitName: String): View {
        val position = page.itemsAdapter!!.currentItems.indexOfFirst { (it as? RecordItem)?.habitName == habitName }
        page.recyclerView.scrollToPosition(position)
        waitUntil { page.recyclerView.layoutManager!!.findViewByPosition(position) != null }
        return page.recyclerView.layoutManager!!.findViewByPosition(position)!!
    }

    /** The rear buttons of [habitName]'s row. */
    private fun rear(page: RecordsPageFragment, habitName: String) = page.recyclerView.getChildViewHolder(rowView(page, habitName)) as RecordItem.RecordViewHolder

    /** Swipes the row with a finger (from the left for DIRECTION_LEFT), taps [button] of the side it opened if given, then waits for the record to change. */
    private fun swipe(page: RecordsPageFragment, habitName: String, direction: Int, habitId: Long, button: (() -> View)? = null, until: (Status, Int) -> Boolean) {
        touch(rowView(page, habitName), if (direction == SwipeConsumer.DIRECTION_LEFT) 150f else -150f)
        button?.let { touch(it()) }
        waitUntil { todaysRecord(habitId).let { until(it.status, it.progress) } }
    }

    @Test
    fun todayListsTheHabitsUnderTheirTimesOfDayAndASwipeChecksThemIn() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Past the onboarding, its swipe tutorial and the overlay of the first skip.
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true).putBoolean("onboarding_skip_completed", true) }
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        // Today's page in Today's pager.
        fun page() = todaysPage(activity)
        // A day without habits: the page's empty state shows its art above its message, clear of the add button.
        waitUntil { page()?.emptyViewHelper != null }
        val art = page()!!.requireView().findViewById<ImageView>(R.id.id_7f0a018f)!!
        val message = page()!!.requireView().findViewById<View>(R.id.id_7f0a0190)!!
        val fab = FragmentRecordsBinding.bind(shown(activity)).floatingActionButton
        val bounds = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        assertEquals(true, art.isShown && art.drawable != null && message.isShown)
        assertEquals(emptyList<Pair<Int, Int>>(), overlapping(art.parent as View))
        assertEquals(listOf(false, false), listOf(art, message).map { Rect.intersects(bounds(it), bounds(fab)) })
        // The habits arrive while Today shows, one after the other as the editor adds them (FlexibleAdapter 5.1.0
        // works out each list update on a pool thread, and an older update still running can overwrite a newer one).
        seedHabit(7, "Read")
        waitUntil { page()?.itemsAdapter?.currentItems.orEmpty().any { it is RecordItem } }
        seedHabit(8, "Water", timeOfDay = TimeOfDay.EVENING, goal = 3)
        val page = page()!!
        val rows = rows(page)
        // The morning's section comes before the evening's (the sections stood in their captions' alphabetical order).
        assertEquals(listOf("Read" to TimeOfDay.MORNING, "Water" to TimeOfDay.EVENING), rows.map { it.habitName to it.header!!.timeOfDay })
        // The pager rests on today's page, whole (a pager as wide as its pages' content left it between two days).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val pager = FragmentRecordsBinding.bind(shown(activity)).viewPager
        val current = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)
        assertEquals(page.requireView().parent to 0, current to current?.left)
        // The page's empty state (for a day without habits) hides while the day has rows.
        val emptyMessage = { page.requireView().findViewById<View>(R.id.id_7f0a0190)!! }
        waitUntil { page.emptyViewHelper != null && !emptyMessage().isShown }
        assertFalse(emptyMessage().isShown)

        // Scrolled to its end, the list's last row stands above Today's add button.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertEquals(true, top(page.recyclerView) + page.recyclerView.height - page.recyclerView.paddingBottom <= top(fab) && !page.recyclerView.clipToPadding)
        // The rows' views stand side by side, not over one another.
        (0 until page.recyclerView.childCount).forEach { assertEquals(emptyList<Pair<Int, Int>>(), overlapping(page.recyclerView.getChildAt(it))) }
        // The row's foreground (its touch feedback) lets its name and status show through.
        assertNotEquals(PixelFormat.OPAQUE, rear(page, "Read").frontView.foreground.opacity)

        // Only a row swiped open closes the open one: a drag on another row let go short of opening leaves it open.
        touch(rowView(page, "Water"), 150f)
        touch(rowView(page, "Read"), 30f)
        assertEquals(SwipeConsumer.DIRECTION_LEFT, rear(page, "Water").swipeConsumer.openDirection)
        // Swipe right: done; swipe left on a done row: undone.
        val open = todaysRecord(7).status
        swipe(page, "Read", SwipeConsumer.DIRECTION_LEFT, 7) { status, _ -> status == Status.DONE }
        assertEquals(Status.DONE, todaysRecord(7).status)
        // The list shows the change.
        val done = rows(page) { rows -> rows.any { it.habitName == "Read" && it.status == Status.DONE } }.first { it.habitName == "Read" }
        assertEquals(Status.DONE, done.status)
        // The done sound the page's player plays is there (on a device MediaPlayer.create throws without it).
        val player = GlobalContext.get().get<ReminderSoundPlayer>(named("KOIN_MEDIA_PLAYER_DONE_LIFECYCLE_OBSERVER")) { parametersOf(activity) }
        val sound = ReminderSoundPlayer::class.java.getDeclaredField("soundResId").apply { isAccessible = true }.getInt(player)
        activity.resources.openRawResource(sound).close()
        swipe(page, "Read", SwipeConsumer.DIRECTION_RIGHT, 7) { status, _ -> status != Status.DONE }
        assertEquals(open, todaysRecord(7).status)
        // The row shows it undone before the next swipe (a swipe acts on the status its row shows).
        rows(page) { rows -> rows.any { it.habitName == "Read" && it.status != Status.DONE } }

        // Swipe left: skipped.
        swipe(page, "Read", SwipeConsumer.DIRECTION_RIGHT, 7) { status, _ -> status == Status.SKIPPED }
        assertEquals(Status.SKIPPED, todaysRecord(7).status)

        // A count habit's swipe opens its steps: "1" raises its progress (it is done once the goal is reached).
        val waterOpen = todaysRecord(8).status
        swipe(page, "Water", SwipeConsumer.DIRECTION_LEFT, 8, { rear(page, "Water").rearLeftBinding.textView2 }) { _, progress -> progress == 1 }
        assertEquals(1 to waterOpen, todaysRecord(8).let { it.progress to it.status })
        // From the other side, "-1" takes that step back (not a skip).
        rows(page) { rows -> rows.any { it.habitName == "Water" && it.progress == 1 } }
        swipe(page, "Water", SwipeConsumer.DIRECTION_RIGHT, 8, { rear(page, "Water").rearRightBinding.textView.also { assertEquals("-1", it.text.toString()) } }) { _, progress -> progress == 0 }
        assertEquals(0 to waterOpen, todaysRecord(8).let { it.progress to it.status })
        // Then skip is that side's one button, so the swipe itself skips.
        waitUntil { rear(page, "Water").rearRightBinding.textView.visibility == View.GONE }
        swipe(page, "Water", SwipeConsumer.DIRECTION_RIGHT, 8) { status, _ -> status == Status.SKIPPED }
        assertEquals(Status.SKIPPED, todaysRecord(8).status)

        // A row's tap opens its habit's details.
        touch(rowView(page, "Read"))
        assertEquals(R.id.dictionaryFragment, nav.currentDestination?.id)
    }

    /** A habit done on the two days before today: today's row tells its streak with its count. */
    @Test
    fun aRowTellsItsStreak() {
        val (activity, nav) = startMain()
        seedHabit(7, "Read", daysAgo = 3)
        listOf(1L, 2L).forEach { checkIn(7, LocalDate.now().minusDays(it)) }
        val row = todaysFirstRow(activity, nav)
        assertEquals(Status.STRIKE, row.status)
        assertTrue(row.statusText.contains("2"))
    }

    /** A one-time task comes after the regular habits of its time of day, though it was made first. */
    @Test
    fun aOneTimeTaskFollowsTheHabitsOfItsTimeOfDay() {
        val (activity, nav) = startMain()
        seedHabit(6, "Call", repeat = Repeat.ONE_TIME)
        seedHabit(7, "Read", timeOfDay = TimeOfDay.ANY_TIME)
        todaysFirstRow(activity, nav)
        assertEquals(listOf("Read", "Call"), rows(todaysPage(activity)!!).map { it.habitName })
    }

    /**
     * A habit six days a week, done last week and not yet this week: from the week's third day on (the code's MISSED: the
     * days the goal still needs outrun the days left in the week) today's row tells how many days it has missed, counted
     * in the week the strip shows, which starts on the locale's first day (here Saturday or Friday).
     */
    @Test
    fun aRowTellsTheDaysItMissed() {
        // A Saturday is the first or second day of those weeks: then the clock's zone is one where it is still Friday or already Sunday.
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        TimeZone.setDefault(TimeZone.getTimeZone(if (now.dayOfWeek != DayOfWeek.SATURDAY) "UTC" else if (now.hour < 12) "Etc/GMT+12" else "Etc/GMT-14"))
        // Today as the third to seventh day of its week: a week that starts on Saturday (Egypt's), or on Friday (the Maldives') when today is Sunday.
        val today = LocalDate.now()
        Locale.setDefault(if (today.dayOfWeek == DayOfWeek.SUNDAY) Locale("dv", "MV") else Locale("ar", "EG"))
        val (activity, nav) = startMain()
        seedHabit(7, "Read", daysAgo = 14, repeat = Repeat.WEEKLY, repeatMask = Repeat.Weekly.SIX.toBitMask())
        offMain {
            val record = database().habitRecordDao2().getRecords(ValidId(7)).last { it.dateTime.toLocalDate() < today.startOfWeek() }
            GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(record.id, Some(Status.DONE), 0)
        }
        val missed = todaysRecord(7).let { assertEquals(Status.MISSED, it.status); it.missed }
        // Six days, against the days left in the week from today on.
        assertEquals(6 - today.until(today.startOfWeek().plusWeeks(1), ChronoUnit.DAYS).toInt(), missed)
        val row = todaysFirstRow(activity, nav)
        assertEquals(Status.MISSED, row.status)
        // The repeat's text, then the missed label with its count as a word of its own.
        assertTrue(row.statusText.substringAfterLast(". ").split(" ").contains(missed.toString()))
    }

    @Test
    fun theWeekStripMarksADoneDay() {
        // Past the onboarding and its swipe tutorial, whose overlay takes the touches.
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true).putBoolean("onboarding_skip_completed", true) }
        val (activity, nav) = startMain()
        seedHabit(7, "Read", daysAgo = 8)
        val weekAgo = LocalDate.now().minusWeeks(1)
        checkIn(7, weekAgo)
        // Today opened at a past date (as the statistics calendar opens it): its week in the strip.
        nav.navigate(R.id.daysFragment, bundleOf("date" to weekAgo))
        idle()
        val calendar = FragmentRecordsBinding.bind(shown(activity)).calendarView
        // The done day's text appearance (white on its ring), as in the statistics calendar.
        waitUntil { dayMark(calendar, weekAgo) == Color.WHITE }
        assertEquals(Color.WHITE, dayMark(calendar, weekAgo))
        // Its check-in undone (what a swipe back does), the day loses its mark: the strip drew the new marks over the old.
        offMain { GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(database().habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == weekAgo }.id, None, 0) }
        waitUntil { dayMark(calendar, weekAgo) == null }
        assertEquals(null, dayMark(calendar, weekAgo))
        // A strip of one week (the main calendar state's mode).
        assertEquals(7, calendar.visibleDays().size)
        // Flung back twice, it stops at the first week of the records (its minimum date), where the library's pages end.
        repeat(2) { touch(calendar.getChildAt(1), dx = 200f) }
        assertEquals(calendar.minimumDate, calendar.visibleDays().first())
        assertFalse(calendar.selectedDate!!.isBefore(calendar.minimumDate!!))
    }

    /** A day two weeks back, paged to in the strip, keeps its page when its record is checked in. */
    @Test
    fun aDayPagedToInTheStripKeepsItsPage() {
        seedHabit(7, "Read", daysAgo = 20)
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        val binding = { FragmentRecordsBinding.bind(shown(activity)) }
        repeat(2) { binding().calendarView.goToPrevious(); idle() }
        val day = LocalDate.now().minusWeeks(2)
        checkIn(7, day)
        // The change to the records reset the pages to the weeks around today, and the pager, not finding the day
        // among them, showed the first (a week later) under the day's title.
        val pages = { binding().viewPager.adapter as RecordsPagerAdapter }
        waitUntil { dayMark(binding().calendarView, day) == Color.WHITE || !pages().containsItem(day.toEpochDay()) }
        assertEquals(day to day, binding().calendarView.selectedDate?.date to LocalDate.ofEpochDay(pages().getItemId(binding().viewPager.currentItem)))
    }

    /**
     * Today left open past midnight (the zone moved a day on), the app sent to the back and brought to the front: the page
     * stays on the day it showed, now titled by its date, and the toolbar's Today goes to the new day's page and row.
     */
    @Test
    fun todayKeptOpenPastMidnightShowsItsDayByDateAndTodayGoesToTheNewDay() {
        val utcMorning = ZonedDateTime.now(ZoneOffset.UTC).hour < 12
        TimeZone.setDefault(TimeZone.getTimeZone(if (utcMorning) "Etc/GMT+12" else "UTC"))
        val yesterday = LocalDate.now()
        seedHabit(7, "Read", daysAgo = 3)
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        todaysFirstRow(activity, (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as androidx.navigation.fragment.NavHostFragment).navController)
        val binding = { FragmentRecordsBinding.bind(shown(activity)) }
        TimeZone.setDefault(TimeZone.getTimeZone(if (utcMorning) "UTC" else "Etc/GMT-14"))
        assertEquals(yesterday.plusDays(1), LocalDate.now())
        controller.pause().stop()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        controller.restart().resume()
        val menuToday = { activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuToday) }
        waitUntil { menuToday().isVisible && binding().textView.text.toString() != activity.getString(R.string.today) }
        assertEquals(CalendarDay.from(yesterday), binding().calendarView.selectedDate)
        LayoutMenuTodayBinding.bind(menuToday().actionView!!).todayButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.today) to CalendarDay.today(), binding().let { it.textView.text.toString() to it.calendarView.selectedDate })
        val page = { shownFragment(activity).childFragmentManager.fragments.filterIsInstance<RecordsPageFragment>()
            .firstOrNull { it.isResumed && it.requireArguments().getSerializable("date") == LocalDate.now() } }
        waitUntil { page()?.itemsAdapter?.currentItems.orEmpty().any { it is RecordItem && it.habitName == "Read" } }
    }
}
