package create

import android.content.DialogInterface
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.navigation.NavController
import com.brivirel.productive.ui.screens.main.MainActivity
import app.picker.ColorPickerItem
import app.picker.IconTintPickerItem
import com.brivirel.productive.create.child
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.databinding.FragmentHabitCustomizationBinding
import com.brivirel.productive.databinding.FragmentHabitRemindersBinding
import com.brivirel.productive.databinding.ItemPresetBinding
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.Assert.assertTrue
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.schedule.ui.OnboardingStore
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRecordsBinding
import com.brivirel.productive.databinding.FragmentRegularHabitDetailsBinding
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.brivirel.productive.databinding.LayoutMenuSaveBinding
import com.brivirel.productive.today.database
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.shown
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.todaysPage
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.onboarding.frames
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.widget.editor.EditorCheckBoxView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating and editing as the program joins them: from Today's add button through a category and a preset to the editor, its save and confirm, back on Today. */
@RunWith(RobolectricTestRunner::class)
class CreateFromTodayTest {

    @After
    fun tearDown() = stopKoin()

    /** MainActivity past the onboarding and its swipe tutorial, on Today. */
    private fun startOnToday(): Pair<MainActivity, NavController> {
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true).putBoolean("onboarding_skip_completed", true) }
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        return activity to nav
    }

    /** The shown screen's view with [id], scrolled into sight. */
    private fun onScreen(activity: android.app.Activity, id: Int): View {
        val view = shown(activity as com.brivirel.productive.ui.screens.main.MainActivity).findViewById<View>(id)!!
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle()
        return view
    }

    /** [view], scrolled into sight. */
    private fun inSight(view: View): View {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle()
        return view
    }

    @Test
    fun aPresetPickedFromTodayIsSavedAndShowsOnToday() {
        val (activity, nav) = startOnToday()
        touch(FragmentRecordsBinding.bind(shown(activity)).floatingActionButton)
        assertEquals(R.id.createHabitFragment, nav.currentDestination?.id)

        // The first category (after the two new-habit cards and the header), then its first preset (after its header).
        fun row(position: Int): View {
            val list = shown(activity).findViewById<RecyclerView>(if (nav.currentDestination?.id == R.id.createHabitFragment) R.id.recycler_view else R.id.recyclerView)!!
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        touch(row(3))
        waitUntil { nav.currentDestination?.id == R.id.categoryFragment }
        assertEquals(R.id.categoryFragment, nav.currentDestination?.id)
        // The first preset's info button opens its info text; Back plays its exit (the test draws the frames
        // Robolectric does not), then returns to the presets.
        touch(ItemPresetBinding.bind(row(1)).button)
        waitUntil { nav.currentDestination?.id == R.id.infoTextFragment }
        val info = shownDialog(activity).requireDialog()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { info.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        frames(info.window!!.decorView) { nav.currentDestination?.id == R.id.categoryFragment }
        touch(row(1))
        waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
        assertEquals(R.id.habitEditorFragment, nav.currentDestination?.id)

        // The name, and a count goal of 20 (ticked, typed).
        val name = onScreen(activity, R.id.text_view) as EditText
        waitUntil { name.text.isNotEmpty() }
        touch(name)
        name.setText("Walk the dog")
        touch(onScreen(activity, R.id.id_7f0a018a).let { (it as EditorCheckBoxView).checkBoxView })
        val goal = onScreen(activity, R.id.id_7f0a03ec) as EditText
        touch(goal)
        goal.setText("20")
        idle()

        // The toolbar's save, then the confirm dialog's button.
        fun saveAndConfirm() {
            val save = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuSave).actionView!!
            touch(LayoutMenuSaveBinding.bind(save).saveButton)
            waitUntil { nav.currentDestination?.id == R.id.confirmSaveFragment }
            touch((shownDialog(activity).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        }
        saveAndConfirm()
        val saved = { offMain { database().habitDao().getCompositeHabits() }.filter { it.habit.name.v == "Walk the dog" } }
        waitUntil { saved().isNotEmpty() }
        val habit = saved().single()
        assertEquals(true to 20, habit.versions.last().let { it.withGoal to it.goal })

        // The confirmed save closes the editor, the preset list and the categories: back on Today.
        waitUntil { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(emptyList<Int>(), nav.currentBackStack.value.map { it.destination.id }.filter { it in setOf(R.id.habitEditorFragment, R.id.categoryFragment, R.id.createHabitFragment) })
        // Today's page shows the new habit's row with its goal.
        fun page() = todaysPage(activity)
        fun rows() = page()?.itemsAdapter?.currentItems.orEmpty().filterIsInstance<RecordItem>()
        waitUntil { rows().any { it.habitName == "Walk the dog" } }
        val shownRow = rows().single { it.habitName == "Walk the dog" }
        assertEquals(20, shownRow.maxProgress)

        // Its row opens its details, whose name opens the editor on it; a new name, saved and confirmed.
        val page = page()!!
        val position = page.itemsAdapter!!.currentItems.indexOf(shownRow)
        page.recyclerView.scrollToPosition(position)
        waitUntil { page.recyclerView.layoutManager!!.findViewByPosition(position) != null }
        touch(page.recyclerView.layoutManager!!.findViewByPosition(position)!!)
        assertEquals(R.id.dictionaryFragment, nav.currentDestination?.id)
        val details = shownFragment(activity) as HabitDetailsFragment
        waitUntil { details.viewModel.habit.value != null }
        touch(FragmentRegularHabitDetailsBinding.bind(details.requireView()).appbarBinding.text)
        waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
        val newName = onScreen(activity, R.id.text_view) as EditText
        waitUntil { newName.text.toString() == "Walk the dog" }
        newName.setText("Walk the cat")
        // And its goal: 25.
        val newGoal = onScreen(activity, R.id.id_7f0a03ec) as EditText
        waitUntil { newGoal.text.toString() == "20" }
        touch(newGoal)
        newGoal.setText("25")
        idle()
        saveAndConfirm()
        val edited = { offMain { database().habitDao().getCompositeHabit(habit.habit.id) } }
        waitUntil { edited().habit.name.v == "Walk the cat" }
        assertEquals("Walk the cat" to 25, edited().let { it.habit.name.v to it.versions.last().goal })
        // The confirmed edit closes the editor and the details: back on Today.
        waitUntil { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentBackStack.value.last().destination.id)
    }

    /** The blank habit and the one-time task, each from Today's add button, named, saved and confirmed: the editor closes on Today. */
    @Test
    fun aBlankHabitAndAOneTimeTaskSavedFromTodayCloseOnToday() {
        val (activity, nav) = startOnToday()
        // The create screen's first card is the blank habit, its second the one-time task.
        for ((card, name) in listOf(0 to "Stretch", 1 to "Call mum")) {
            touch(FragmentRecordsBinding.bind(shown(activity)).floatingActionButton)
            val list = shown(activity).findViewById<RecyclerView>(R.id.recycler_view)!!
            waitUntil { list.findViewHolderForAdapterPosition(card) != null }
            touch(list.findViewHolderForAdapterPosition(card)!!.itemView)
            waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
            (onScreen(activity, R.id.text_view) as EditText).setText(name)
            idle()
            // The one-time task's date, three days ahead, through the date picker dialog (a new task asks no confirm).
            val date = LocalDate.now().plusDays(3)
            if (card == 1) {
                touch(onScreen(activity, R.id.id_7f0a0139))
                waitUntil { nav.currentDestination?.id == R.id.datePickerFragment }
                val picker = shownDialog(activity).requireDialog() as DatePickerDialog
                picker.datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
                touch(picker.getButton(DialogInterface.BUTTON_POSITIVE))
                waitUntil { nav.currentDestination?.id != R.id.datePickerFragment }
                if (nav.currentDestination?.id == R.id.confirmDateChangeFragment) touch((shownDialog(activity).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
                waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
            }
            val save = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuSave).actionView!!
            touch(LayoutMenuSaveBinding.bind(save).saveButton)
            waitUntil { nav.currentDestination?.id == R.id.confirmSaveFragment }
            touch((shownDialog(activity).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            waitUntil { offMain { database().habitDao().getCompositeHabits() }.any { it.habit.name.v == name } }
            if (card == 1) assertEquals(date, offMain { database().habitDao().getCompositeHabits() }.single { it.habit.name.v == name }.versions.single().oneTimeDate)
            // Today is the screen shown again (the second new habit may bring the rating prompt over it).
            waitUntil { nav.currentBackStack.value.none { it.destination.id in setOf(R.id.habitEditorFragment, R.id.createHabitFragment) } }
            assertEquals(R.id.daysFragment, nav.currentBackStack.value.last { it.destination.navigatorName == "fragment" }.destination.id)
        }
    }

    /**
     * From Today's add button: the blank habit's save with no name is refused; then named, its colour and icon
     * picked, a count goal of 20, three times a week, in the evening, a reminder at 21:30, saved and confirmed: in the database
     * and on Today.
     */
    @Test
    fun aBlankHabitSetUpInEveryScreenIsSavedAndShowsOnToday() {
        val (activity, nav) = startOnToday()
        touch(FragmentRecordsBinding.bind(shown(activity)).floatingActionButton)
        val list = shown(activity).findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        touch(list.findViewHolderForAdapterPosition(0)!!.itemView)
        waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
        val editor = shownFragment(activity) as HabitEditorFragment
        fun tapSave() = touch(LayoutMenuSaveBinding.bind(activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuSave).actionView!!).saveButton)
        val habits = { offMain { database().habitDao().getCompositeHabits() } }

        // The save with the name empty: refused, the editor stays, its name field shows the error.
        val before = habits().size
        tapSave()
        val nameLayout = FragmentHabitCustomizationBinding.bind(editor.child<HabitCustomizationFragment>().requireView()).inputLayout
        waitUntil { nameLayout.error?.isNotEmpty() == true }
        assertEquals(R.id.habitEditorFragment to activity.getString(R.string.habit_name_error), nav.currentDestination?.id to nameLayout.error.toString())
        assertEquals(before, habits().size)

        (onScreen(activity, R.id.text_view) as EditText).setText("Swim")
        // The colour (the first in the picker) and the icon (the second), each tapped in its picker dialog.
        fun pick(button: Int, position: Int): Any {
            touch(onScreen(activity, button))
            waitUntil { nav.currentDestination?.id == R.id.resourcePickerFragment }
            val rows = shownDialog(activity).requireView() as RecyclerView
            waitUntil { rows.findViewHolderForAdapterPosition(position) != null }
            val item = (rows.adapter as FlexibleAdapter<*>).getItem(position)!!
            touch(rows.findViewHolderForAdapterPosition(position)!!.itemView)
            waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
            return item
        }
        val colour = (pick(R.id.back_button, 0) as ColorPickerItem).color
        val icon = (pick(R.id.next_button, 1) as IconTintPickerItem).id
        // A count goal of 20.
        touch(onScreen(activity, R.id.id_7f0a018a).let { (it as EditorCheckBoxView).checkBoxView })
        (onScreen(activity, R.id.id_7f0a03ec) as EditText).setText("20")
        // Weekly, three times.
        touch(onScreen(activity, R.id.btnWeekly))
        touch(onScreen(activity, R.id.repeat_weekly_three))
        // In the evening.
        touch(onScreen(activity, R.id.id_7f0a0261))
        // The reminders switched on, "Add a reminder", 21:30 in the time picker dialog.
        val reminders = FragmentHabitRemindersBinding.bind(editor.child<HabitRemindersFragment>().requireView())
        touch(inSight(reminders.enabledSwitch))
        waitUntil { reminders.titleText.isShown }
        // The switch's transition, played out as the user waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        touch(inSight(reminders.titleText))
        waitUntil { nav.currentDestination?.id == R.id.timePickerFragment }
        val timePicker = shownDialog(activity).requireDialog() as TimePickerDialog
        timePicker.updateTime(21, 30)
        touch(timePicker.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment && reminders.remindersList.adapter?.itemCount == 1 }

        tapSave()
        waitUntil { nav.currentDestination?.id == R.id.confirmSaveFragment }
        touch((shownDialog(activity).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { habits().any { it.habit.name.v == "Swim" } }
        val saved = habits().single { it.habit.name.v == "Swim" }
        val version = saved.versions.single()
        assertEquals(listOf<Any>(Color(colour), icon, true, 20, Repeat.WEEKLY, Repeat.Weekly.THREE.toBitMask(), TimeOfDay.EVENING.toBitMask()),
            listOf(saved.habit.color, saved.habit.icon.v, version.withGoal, version.goal, version.repeat, version.repeatMask, version.timeOfDayMask))
        assertEquals(listOf(LocalTime.of(21, 30)), saved.reminders.map { it.time })
        assertTrue(offMain { database().habitRecordDao2().getRecords(saved.habit.id) }.isNotEmpty())
        // Today shows its row.
        waitUntil { nav.currentDestination?.id == R.id.daysFragment }
        waitUntil { todaysPage(activity)?.itemsAdapter?.currentItems.orEmpty().filterIsInstance<RecordItem>().any { it.habitName == "Swim" } }
    }
}
