package com.brivirel.productive.reminders

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.CompositeHabitWriter
import app.habits.dates.DateLabelFormatter
import app.reminders2.ReminderTextFactory
import app.viewmodel.HabitsRemindersViewModel2
import app.viewmodel.TimePickerViewModel
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.ui.screens.reminders.HabitsRemindersFragment
import com.brivirel.productive.ui.screens.reminders.ReminderItem
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ReminderUseCase
import stores.HabitStore
import stores.PresetStore
import java.time.Duration
import testing.NoTracker

/** J31: the reminders screen's habits page lists the general reminders from the database; its switch turns one off there. */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun switchingAReminderOffIsSaved() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db.openHelper.writableDatabase.execSQL("INSERT INTO generalReminders (type, name, time, enabled) VALUES (?, ?, ?, 1)",
            arrayOf<Any>(ReminderType.MORNING.ordinal, "label_always", 9 * 3600))
        val tracker = NoTracker
        // The registrations the Koin graph's definitions make for this page (FactoryDefinitions5 kind 4).
        loadKoinModules(module {
            viewModel(named("habitsRemindersViewModel")) {
                HabitsRemindersViewModel2(get(), ReminderUseCase(db.reminderDao2()), CompositeHabitWriter(HabitStore(), PresetStore(tracker), tracker),
                    ReminderTextFactory(app), DateLabelFormatter(app))
            }
            viewModel(named("timePickerCallbackViewModel")) { TimePickerViewModel(get()) }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Productive) }.setup().get()
        val fragment = HabitsRemindersFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        val list = { fragment.requireView() as RecyclerView }
        idleUntil { fragment.view != null && (list().adapter?.itemCount ?: 0) == 3 && list().childCount == 3 }

        // The explanation, the morning reminder (on), the closing text.
        val row = list().getChildAt(1)
        val item = (list().adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).getItem(1) as ReminderItem
        assertEquals(ReminderType.MORNING, item.type)
        val toggle = row.findViewById<SwitchMaterial>(R.id.toggle)!!
        assertEquals(true, toggle.isChecked)

        toggle.performClick()
        idleUntil { !db.reminderDao2().getReminder(ReminderType.MORNING).enabled }
        assertFalse(db.reminderDao2().getReminder(ReminderType.MORNING).enabled)
    }
}
