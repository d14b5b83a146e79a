package com.brivirel.productive.create

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.DialogInterface
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.habits.dates.DateLabelFormatter
import app.viewmodel.DateViewModel
import app.viewmodel.DateViewModel2
import app.viewmodel.NewHabitViewModel
import app.viewmodel.TimePickerViewModel
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import com.brivirel.productive.databinding.FragmentHabitRemindersBinding
import com.brivirel.productive.databinding.ItemHabitEditorReminderBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The one-time date (a stored task's new date confirmed first) and reminders: each screen as a child of the editor, then the editor's
 * save; the screens' view models come from the app's graph (SwitchInvoker).
 */
@RunWith(RobolectricTestRunner::class)
class EditorDateAndRemindersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = stopKoin()

    /** The editor opened on [payload], and its child screen of type [F]. */
    private inline fun <reified F : Fragment> open(payload: EditorPayload): Pair<NewHabitViewModel, F> =
        openEditor(payload).let { editorViewModel(it) to it.child<F>() }

    @Test
    fun oneTimeDateIsPickedAndSaved() {
        val db = graphDatabase()
        val (editor, screen) = open<HabitOneTimeDateFragment>(EditorPayload(InvalidId(), InvalidId(), true))
        val date = LocalDate.now().plusDays(5)
        // The date picker dialog answers through its callback view model.
        screen.requireActivity().getViewModel<DateViewModel2>(named("datePickerCallbackViewModel")).data.setValue(date)
        val label = { screen.requireView().findViewById<TextView>(R.id.id_7f0a0139)!!.text.toString() }
        // The snapshot changes on the editor's IO dispatcher; the label follows when its live data is posted.
        waitUntil { editor.currSnapshot.oneTimeDate == date && label() == DateLabelFormatter(app).formatRelativeDate(date) }
        assertEquals(date, editor.currSnapshot.oneTimeDate)
        assertEquals(DateLabelFormatter(app).formatRelativeDate(date), label())

        editor.currSnapshot.customization.name = Some("Call the bank")
        val saved = editor.saveAndConfirm(db)
        assertEquals(date, saved.versions.single().oneTimeDate)

        // The stored task opened again: a new date asks the confirm-date-change dialog, whose answer is taken.
        val (stored, storedScreen) = open<HabitOneTimeDateFragment>(EditorPayload(saved.habit.id, InvalidId(), true))
        val nav = recordingNav(R.id.habitEditorFragment)
        androidx.navigation.Navigation.setViewNavController(storedScreen.requireParentFragment().requireView(), nav)
        val moved = date.plusDays(2)
        storedScreen.requireActivity().getViewModel<DateViewModel2>(named("datePickerCallbackViewModel")).data.setValue(moved)
        waitUntil { nav.currentDestination!!.id == R.id.confirmDateChangeFragment }
        assertEquals(listOf<Any?>(moved, date), listOf(nav.currentBackStackEntry!!.arguments!!.get("date"), stored.currSnapshot.oneTimeDate))
        storedScreen.requireActivity().getViewModel<DateViewModel>(named("confirmDateChangeViewModel")).dateState.setValue(moved)
        waitUntil { stored.currSnapshot.oneTimeDate == moved }
        assertEquals(moved, stored.currSnapshot.oneTimeDate)
    }

    @Test
    fun reminderIsAddedAndScheduled() {
        val db = graphDatabase()
        val (editor, screen) = open<HabitRemindersFragment>(EditorPayload(InvalidId(), ValidId(11), false))
        // "Add a reminder" (it opens the time picker) says so.
        assertTrue(FragmentHabitRemindersBinding.bind(screen.requireView()).titleText.text.isNotEmpty())
        // The time picker answers "add a reminder" through its callback view model.
        screen.requireActivity().getViewModel<TimePickerViewModel>(named("timePickerCallbackViewModel")).timeState
            .setValue(HabitReminderTimeModel(HabitRemindersFragment.REQUEST_TAG, InvalidId(), LocalTime.of(21, 30)))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.id_7f0a032c)!!
        waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)

        // The save schedules the reminders once more (the app's start scheduled them first).
        val scheduled = { WorkManager.getInstance(app).getWorkInfosByTag(HabitRemindersSchedulerWorker::class.java.name).get().size }
        val before = scheduled()
        val saved = editor.saveAndConfirm(db)
        assertEquals(listOf(LocalTime.of(21, 30)), saved.reminders.map { it.time })
        assertEquals(before + 1, scheduled())

        // Opened again, the row's remove button, then the save: the stored habit keeps no reminder.
        val (stored, storedScreen) = open<HabitRemindersFragment>(EditorPayload(saved.habit.id, InvalidId(), false))
        val storedList = storedScreen.requireView().findViewById<RecyclerView>(R.id.id_7f0a032c)!!
        waitUntil { storedList.findViewHolderForAdapterPosition(0) != null }
        ItemHabitEditorReminderBinding.bind(storedList.findViewHolderForAdapterPosition(0)!!.itemView).icon.performClick()
        waitUntil { stored.remindersLiveData.value!!.isEmpty() }
        assertEquals(emptyList<Any>(), stored.saveAndConfirm(db).reminders)
    }

    /** A stored habit whose reminders were switched off keeps them off when the editor opens it again (notifications on). */
    @Test
    fun remindersSwitchedOffStayOffWhenOpenedAgain() {
        val db = graphDatabase()
        val (editor, screen) = open<HabitRemindersFragment>(EditorPayload(InvalidId(), ValidId(11), false))
        screen.requireActivity().getViewModel<TimePickerViewModel>(named("timePickerCallbackViewModel")).timeState
            .setValue(HabitReminderTimeModel(HabitRemindersFragment.REQUEST_TAG, InvalidId(), LocalTime.of(21, 30)))
        // The switch turns on when the screen takes the new reminder (the list itself grows earlier, off the main thread).
        val switch = FragmentHabitRemindersBinding.bind(screen.requireView()).enabledSwitch
        waitUntil { switch.isChecked }
        switch.isChecked = false
        waitUntil { editor.remindersLiveData.value!!.single().enabled == false }
        val saved = editor.saveAndConfirm(db)
        assertEquals(listOf(false), saved.reminders.map { it.enabled })

        val (stored, storedScreen) = open<HabitRemindersFragment>(EditorPayload(saved.habit.id, InvalidId(), false))
        idle()
        assertEquals(listOf(false), stored.remindersLiveData.value!!.map { it.enabled })
        assertEquals(false, FragmentHabitRemindersBinding.bind(storedScreen.requireView()).enabledSwitch.isChecked)
    }

    /**
     * Reminders with the app's notifications off: switching the reminders on asks first; its OK asks for the permission,
     * whose answer the reminders take (denied: switched off, kept); denied with no rationale due, the system blocked the
     * ask, so the app's notification settings open; once a rationale is due, OK opens them instead of asking.
     */
    @Test
    fun remindersSwitchedOnWithNotificationsOffAskFirst() {
        graphDatabase()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val (editor, screen) = open<HabitRemindersFragment>(EditorPayload(InvalidId(), ValidId(11), false))
        screen.requireActivity().getViewModel<TimePickerViewModel>(named("timePickerCallbackViewModel")).timeState
            .setValue(HabitReminderTimeModel(HabitRemindersFragment.REQUEST_TAG, InvalidId(), LocalTime.of(21, 30)))
        waitUntil { editor.remindersLiveData.value?.size == 1 }
        val switch = FragmentHabitRemindersBinding.bind(screen.requireView()).enabledSwitch
        val answerOk = { message: Int ->
            switch.isChecked = false
            switch.isChecked = true
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        answerOk(R.string.dialog_message_permissions_blocked)
        waitUntil { editor.remindersLiveData.value!!.single().enabled == false }
        assertEquals(listOf(false), editor.remindersLiveData.value!!.map { it.enabled })
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val blocked = shadowOf(app).nextStartedActivity
        assertEquals(listOf<Any?>(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.packageName),
            listOf(blocked.action, blocked.getStringExtra(Settings.EXTRA_APP_PACKAGE)))

        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        answerOk(R.string.dialog_message_permissions_setup)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(listOf<Any?>(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.packageName),
            listOf(settings.action, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE)))
    }

    /** Reminders switched on, then the app's notifications turned off: switching the reminders off is kept. */
    @Test
    fun remindersSwitchedOffWithNotificationsOffStayOff() {
        graphDatabase()
        val (editor, screen) = open<HabitRemindersFragment>(EditorPayload(InvalidId(), ValidId(11), false))
        screen.requireActivity().getViewModel<TimePickerViewModel>(named("timePickerCallbackViewModel")).timeState
            .setValue(HabitReminderTimeModel(HabitRemindersFragment.REQUEST_TAG, InvalidId(), LocalTime.of(21, 30)))
        waitUntil { editor.remindersLiveData.value?.singleOrNull()?.enabled == true }
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        FragmentHabitRemindersBinding.bind(screen.requireView()).enabledSwitch.isChecked = false
        waitUntil { editor.remindersLiveData.value!!.single().enabled == false }
    }
}
