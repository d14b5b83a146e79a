package com.brivirel.productive.create

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.challenge2.PremiumSegmentCheck
import app.config.strings.PreferenceStore
import app.habits.dates.DateLabelFormatter
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import app.permission.NotificationsStatus
import app.viewmodel.DateViewModel
import app.viewmodel.DateViewModel2
import app.viewmodel.NewHabitViewModel
import app.viewmodel.ReminderSetupViewModel
import app.viewmodel.TimePickerViewModel
import app.viewmodel.initRequest
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import com.jakewharton.threetenabp.AndroidThreeTen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import oracle2.SettingsSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ui.button.tint.ButtonTintHelper
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * J29 the one-time date and J30 reminders: each screen as a child of the editor, then the editor's
 * save. The screens' Koin registrations (SwitchInvoker) are loaded here, as in EditorChildScreensTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorDateAndRemindersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()
    private val main = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    private fun open(editor: NewHabitViewModel, payload: EditorPayload) {
        AndroidThreeTen.init(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val store = PreferenceStore(app)
        // No paywall settings: the paywall is not opened here.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsSource::class.java)) { _, _, _ -> null } as SettingsSource
        loadKoinModules(module {
            single<Application> { app }
            single { ButtonTintHelper(0xFF000000.toInt(), 0xFFFFFFFF.toInt(), intArrayOf(), 0xFF000000.toInt()) }
            single { DateLabelFormatter(app) }
            single(named("KOIN_NOTIFICATIONS_STATUS")) { NotificationsStatus(app) }
            viewModel(named("newHabitViewModel")) { editor }
            viewModel(named("datePickerCallbackViewModel")) { DateViewModel2(get()) }
            viewModel(named("confirmDateChangeViewModel")) { DateViewModel(get()) }
            viewModel(named("timePickerCallbackViewModel")) { TimePickerViewModel(get()) }
            // Unpaid, with the segment's default config: habit reminders are not locked.
            viewModel(named("habitRemindersViewModel")) {
                ReminderSetupViewModel(app, PremiumSegmentCheck(store, SegmentConfigHolder(store, CoroutineScope(Dispatchers.Unconfined))),
                    PaywallLauncher(PaywallRepository(settings)), store, get(named("KOIN_NOTIFICATIONS_STATUS")))
            }
        })
        editor.initRequest(payload)
    }

    private fun <F : Fragment> inEditor(screen: F): F {
        show(EditorHost(), null).childFragmentManager.beginTransaction().add(R.id.editorContent, screen).commitNow()
        main.idle()
        return screen
    }

    /** The editor's save, confirmed; the stored habit. */
    private fun save(editor: NewHabitViewModel): CompositeHabit {
        editor.saveRequest(0)
        main.idle()
        val (habit, destination) = editor.saveEvent.value!!
        editor.confirmSave(habit, destination)
        main.idle()
        return db.habitDao().getCompositeHabit(habit.habit.id)
    }

    @Test
    fun oneTimeDateIsPickedAndSaved() {
        val editor = editorViewModel(app, db)
        open(editor, EditorPayload(InvalidId(), InvalidId(), true))
        val screen = inEditor(HabitOneTimeDateFragment())
        val date = LocalDate.now().plusDays(5)
        // The date picker dialog answers through its callback view model.
        screen.requireActivity().getViewModel<DateViewModel2>(named("datePickerCallbackViewModel")).data.setValue(date)
        main.idle()
        assertEquals(date, editor.currSnapshot.oneTimeDate)
        assertEquals(DateLabelFormatter(app).formatRelativeDate(date), screen.requireView().findViewById<TextView>(R.id.id_7f0a0139)!!.text.toString())

        editor.currSnapshot.customization.name = Some("Call the bank")
        assertEquals(date, save(editor).versions.single().oneTimeDate)
    }

    @Test
    fun reminderIsAddedAndScheduled() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO presets (id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate, sortOrder, sortOrders, alwaysFree) VALUES (?, ?, ?, ?, ?, ?, 0, 127, 1, 0, 0, ?, 0)",
            arrayOf<Any>(11, ",4,", "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, ",1,"))
        // On the main thread: adding a reminder waits a moment before it scrolls to the reminders.
        val editor = editorViewModel(app, db, dispatcher = Dispatchers.Main)
        open(editor, EditorPayload(InvalidId(), ValidId(11), false))
        val screen = inEditor(HabitRemindersFragment())
        // The time picker answers "add a reminder" through its callback view model.
        screen.requireActivity().getViewModel<TimePickerViewModel>(named("timePickerCallbackViewModel")).timeState
            .setValue(HabitReminderTimeModel(HabitRemindersFragment.REQUEST_TAG, InvalidId(), LocalTime.of(21, 30)))
        main.idleFor(Duration.ofMillis(300))
        assertEquals(1, screen.requireView().findViewById<RecyclerView>(R.id.id_7f0a032c)!!.adapter!!.itemCount)

        assertEquals(listOf(LocalTime.of(21, 30)), save(editor).reminders.map { it.time })
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(HabitRemindersSchedulerWorker::class.java.name).get().size)
    }
}
