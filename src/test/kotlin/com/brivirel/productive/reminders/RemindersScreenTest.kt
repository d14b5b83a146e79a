package com.brivirel.productive.reminders

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import eu.davidea.viewholders.FlexibleViewHolder
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.reminder.receiver.GeneralAlarmReceiver
import com.brivirel.productive.reminders.habits.HabitsRemindersPublisherWorker
import androidx.work.WorkManager
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.ui.screens.reminders.ChallengeRemindersItem
import com.brivirel.productive.ui.screens.reminders.ChallengesRemindersFragment
import com.brivirel.productive.ui.screens.reminders.HabitsRemindersFragment
import com.brivirel.productive.ui.screens.reminders.ReminderItem
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import android.graphics.PixelFormat
import android.view.Gravity
import android.widget.FrameLayout
import io.github.florent37.shapeofview.shapes.RoundRectView
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors
import org.threeten.bp.LocalDate
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import android.view.View
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.shown
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.time_picker.TimePickerFragment

/** The reminders screen's habits page lists the general reminders from the database; its switch turns one off there.
 * The challenges page (DefaultApp's graph and database) lists a joined challenge's reminder; its switch turns them off.
 * Opened from MainActivity's drawer, a reminder's row opens the time picker, whose time is saved and re-arms its alarm
 * (switched off there, its alarm posts nothing);
 * so does a finger's tap on a challenge reminder's row on the challenges tab, which shows its time. */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    private fun idleUntil(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    @Test
    fun switchingAReminderOffIsSaved() {
        val db = GlobalContext.get().get<DefaultDatabase>()
        // Every value stored for the switch is logged, so a first write of anything but off shows (Room refuses the main thread).
        offMain {
            db.reminderDao2().setReminderEnabled(ReminderType.MORNING, true)
            db.reminderDao2().setReminderEnabled(ReminderType.AFTERNOON, true)
            db.openHelper.writableDatabase.run { execSQL("CREATE TEMP TABLE stored (enabled INTEGER)")
                execSQL("CREATE TEMP TRIGGER storing AFTER UPDATE OF enabled ON generalReminders BEGIN INSERT INTO stored VALUES (NEW.enabled); END") }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Productive) }.setup().get()
        val fragment = HabitsRemindersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        val list = { fragment.requireView() as RecyclerView }
        val adapter = { list().adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*> }
        val row = { type: ReminderType -> (0 until adapter().itemCount).firstOrNull { (adapter().getItem(it) as? ReminderItem)?.type == type } }
        val morning = { row(ReminderType.MORNING) }
        idleUntil { fragment.view != null && listOf(morning(), row(ReminderType.AFTERNOON)).all { it?.let { list().findViewHolderForAdapterPosition(it) } != null } }

        // The morning reminder (on), between the explanation and the closing text.
        val toggle = list().findViewHolderForAdapterPosition(morning()!!)!!.itemView.findViewById<SwitchMaterial>(R.id.toggle)!!
        assertEquals(true, toggle.isChecked)

        toggle.performClick()
        // The afternoon's switch, tapped while the morning's card still folds, is not taken (only the morning's off is stored): it stays on.
        val afternoon = list().findViewHolderForAdapterPosition(row(ReminderType.AFTERNOON)!!)!!.itemView.findViewById<SwitchMaterial>(R.id.toggle)!!
        afternoon.performClick()
        assertEquals(true, afternoon.isChecked)
        val enabled = { offMain { db.reminderDao2().getReminder(ReminderType.MORNING).enabled } }
        idleUntil { !enabled() }
        assertFalse(enabled())
        val stored = offMain { db.openHelper.writableDatabase.run { beginTransaction()
            try { query("SELECT enabled FROM stored").use { List(it.count) { _ -> it.moveToNext(); it.getInt(0) } } } finally { endTransaction() } } }
        assertEquals(listOf(0), stored)
    }

    /**
     * A page lower than its rows (a phone on its side, under the toolbar and tabs), scrolled down and back: a row's view
     * recycled for another reminder switched the reminder it showed before (the morning plan's "on" view set "off" for the
     * summary turned the plan off). No reminder changes.
     */
    @Test
    @Config(qualifiers = "w320dp-h120dp")
    fun scrollingTheRemindersSwitchesNone() {
        val dao = GlobalContext.get().get<DefaultDatabase>().reminderDao2()
        val states = ReminderType.values().associateWith { it == ReminderType.PLAN }
        offMain { states.forEach { (type, on) -> dao.setReminderEnabled(type, on) } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Productive) }.setup().get()
        val fragment = HabitsRemindersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        val list = { fragment.requireView() as RecyclerView }
        idleUntil { fragment.view != null && (list().adapter?.itemCount ?: 0) > ReminderType.values().size }
        // A finger's scroll down the page and back up, a few rows at a time.
        listOf(1, -1).forEach { way -> repeat(20) { list().scrollBy(0, way * 40); shadowOf(Looper.getMainLooper()).idle() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        assertEquals(states, offMain { ReminderType.values().associateWith { dao.getReminder(it).enabled } })
    }

    /** A preset (the bundled one of id 8 replaced, its reminders going with it) with one morning reminder (id 15), joined today (as in ChallengeReminderTest), in the graph's database. */
    private fun joinChallenge() {
        val graphDb = GlobalContext.get().get<DefaultDatabase>()
        // Room refuses queries on the main thread.
        val onDb = { sql: String, args: Array<Any> -> Executors.newSingleThreadExecutor().submit { graphDb.openHelper.writableDatabase.execSQL(sql, args) }.get() }
        val day = LocalDate.now().toEpochDay()
        onDb("INSERT OR REPLACE INTO challengePresets VALUES (?, 'label_always', 'ic_ill_challenge', 0, ?, 1, ?, 1)", arrayOf(8, 7, 1))
        onDb("INSERT INTO challengeReminders VALUES (?, ?, ?, ?, ?, ?)", arrayOf(15, 8, ChallengeReminderType.MORNING.ordinal, 9 * 3600, "label_always", "label_always"))
        onDb("INSERT INTO challenges VALUES (?, ?, 1, 0, ?, ?, 0)", arrayOf(80, 8, day, 7))
        onDb("INSERT INTO challengeHabits VALUES (?, ?, ?, ?)", arrayOf(81, 26, 80, 127))
        onDb("INSERT INTO challengeRecords VALUES (?, ?, ?, ?, ?)", arrayOf(82, 80, 81, day, Status.TODO.value))
    }

    @Test
    fun switchingAChallengesRemindersOffIsSaved() {
        val graphDb = GlobalContext.get().get<DefaultDatabase>()
        joinChallenge()
        val remindersOn = { Executors.newSingleThreadExecutor().submit<Boolean> {
            graphDb.openHelper.readableDatabase.query("SELECT isRemindersEnabled FROM challengePresets WHERE id = 8").use { it.moveToFirst(); it.getInt(0) == 1 } }.get() }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Productive) }.setup().get()
        val fragment = ChallengesRemindersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        val list = { fragment.requireView() as RecyclerView }
        idleUntil { fragment.view != null && list().childCount == 2 }

        // The header, then the challenge's row holding its morning reminder (switched on).
        val item = (list().adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).getItem(1) as ChallengeRemindersItem
        assertEquals("15", item.items.single().id)
        val toggle = list().getChildAt(1).findViewById<SwitchMaterial>(R.id.toggle)!!
        assertEquals(true, toggle.isChecked)

        toggle.performClick()
        idleUntil { !remindersOn() }
        assertFalse(remindersOn())
    }

    @Test
    fun aRemindersNewTimeFromTheDrawersScreenIsSaved() {
        seedHabit(7, "Read", daysAgo = 3, timeOfDay = TimeOfDay.MORNING)
        // Switched on, so the scheduler re-arms their alarms after the change.
        offMain { ReminderType.values().forEach { GlobalContext.get().get<DefaultDatabase>().reminderDao2().setReminderEnabled(it, true) } }
        val (activity, _) = startMain()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.remindersFragment, 0)
        fun page() = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<HabitsRemindersFragment>().firstOrNull()
        waitUntil { (page()?.view as? RecyclerView)?.getChildAt(1) != null }
        val item = ((page()!!.view as RecyclerView).adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).getItem(1) as ReminderItem
        // The card's switch stands at the end of its first line (its collapsed height), its name and text below that line
        // within its expanded height, and the frame over a switched-on card leaves them visible.
        val card = (page()!!.view as RecyclerView).getChildAt(1).findViewById<View>(R.id.time)!!.parent as RoundRectView
        val (toggle, title, text) = listOf(R.id.toggle, R.id.title, R.id.summary).map { card.findViewById<View>(it)!!.layoutParams as FrameLayout.LayoutParams }
        assertEquals(Gravity.END, toggle.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertTrue(title.topMargin >= app.resources.getDimensionPixelSize(0x7f0700e2) && text.topMargin > title.topMargin
            && text.topMargin < app.resources.getDimensionPixelSize(0x7f0700e3))
        assertNotEquals(PixelFormat.OPAQUE, card.foreground.opacity)
        (page()!!.view as RecyclerView).getChildAt(1).findViewById<View>(R.id.time)!!.let { it.parent as View }.performClick()
        idle()
        // The user's picker opens; its OK button sets the new time.
        ((shownDialog(activity) as TimePickerFragment).dialog as TimePickerDialog).run { updateTime(10, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        val time = { offMain { GlobalContext.get().get<DefaultDatabase>().reminderDao2().getReminder(item.type).time } }
        waitUntil { time() == LocalTime.of(10, 15) }
        assertEquals(LocalTime.of(10, 15), time())
        // The reminder's alarm now goes off at the new time.
        val alarmAt = { alarmTimes { it.getIntExtra("reminderId", -1) == item.type.ordinal } }
        waitUntil { alarmAt() == listOf(LocalTime.of(10, 15)) }
        assertEquals(listOf(LocalTime.of(10, 15)), alarmAt())
        // Opened again, the list stands in the reminders' times: the plan, now at 10:15, below the breakfast's 9:10.
        val before = page()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.remindersFragment, 0)
        val types = { ((page()?.view as? RecyclerView)?.adapter as? eu.davidea.flexibleadapter.FlexibleAdapter<*>)?.currentItems?.filterIsInstance<ReminderItem>()?.map { it.type } }
        waitUntil { page() !== before && types()?.size == ReminderType.values().size }
        assertEquals(listOf(ReminderType.MORNING, ReminderType.PLAN, ReminderType.AFTERNOON, ReminderType.EVENING, ReminderType.SUMMARY), types())
        // The morning reminder's alarm posts it (today has a morning habit); switched off on this screen, it posts nothing.
        val morningAlarm = Intent("com.brivirel.productive.action.ACTION_RECEIVE_GENERAL_REMINDER").putExtra("reminderId", ReminderType.MORNING.ordinal)
        val posted = { offMain { GeneralAlarmReceiver().onReceive(app, morningAlarm) }
            waitUntil { WorkManager.getInstance(app).getWorkInfosByTag(HabitsRemindersPublisherWorker::class.java.name).get().all { it.state.isFinished } }
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size.also { app.getSystemService(NotificationManager::class.java)!!.cancelAll() } }
        assertEquals(1, posted())
        waitUntil { (page()!!.view as RecyclerView).findViewHolderForAdapterPosition(1) != null }
        (page()!!.view as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<SwitchMaterial>(R.id.toggle)!!.performClick()
        waitUntil { !offMain { GlobalContext.get().get<DefaultDatabase>().reminderDao2().getReminder(ReminderType.MORNING).enabled } }
        assertEquals(0, posted())
    }

    @Test
    fun aChallengeRemindersNewTimeFromTheDrawersScreenIsSaved() {
        joinChallenge()
        val (activity, nav) = startMain()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.remindersFragment, 0)
        val tabs = { shown(activity).findViewById<TabLayout>(R.id.tabLayout) }
        waitUntil { tabs() != null }
        tabs()!!.getTabAt(1)!!.select()
        // The challenge's row holds its reminders' list; a reminder's row is tapped as the user taps it.
        fun reminderRow() = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<ChallengesRemindersFragment>()
            .firstOrNull()?.let { (it.view as? RecyclerView)?.getChildAt(1)?.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(0) }
        waitUntil { reminderRow() != null }
        // The reminder's row shows its time (the challenge's name stands on its card).
        val rowText = { ((reminderRow() as? FlexibleViewHolder)?.contentView as? android.widget.TextView)?.text?.toString().orEmpty() }
        assertTrue(rowText(), rowText().contains("09:00"))
        // A finger's tap on the time opens the picker (the card's switch stands on the name's row, above the times).
        touch((reminderRow() as FlexibleViewHolder).contentView)
        assertEquals(R.id.timePickerFragment, nav.currentDestination?.id)
        (shownDialog(activity) as TimePickerFragment).onTimeSet(null, 10, 15)
        val time = { offMain { GlobalContext.get().get<DefaultDatabase>().openHelper.readableDatabase
            .query("SELECT time FROM challengeReminders WHERE id = 15").use { it.moveToFirst(); LocalTime.ofSecondOfDay(it.getLong(0)) } } }
        waitUntil { time() == LocalTime.of(10, 15) }
        assertEquals(LocalTime.of(10, 15), time())
        runCatching { waitUntil { rowText().contains("10:15") } }
        assertTrue(rowText(), rowText().contains("10:15"))
        val alarmAt = { alarmTimes { it.action == "com.brivirel.productive.action.ACTION_RECEIVE_CHALLENGES_REMINDER" } }
        waitUntil { alarmAt() == listOf(LocalTime.of(10, 15)) }
        assertEquals(listOf(LocalTime.of(10, 15)), alarmAt())
    }

    /** The times of day of the alarms set whose intent matches. */
    private fun alarmTimes(matches: (Intent) -> Boolean) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { matches(shadowOf(it.operation).savedIntent) }.map { Instant.ofEpochMilli(it.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime() }
}
