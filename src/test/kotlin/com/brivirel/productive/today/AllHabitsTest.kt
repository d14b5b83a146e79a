package com.brivirel.productive.today

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.schedule.ui.OnboardingStore
import app.background.UpdateDetector
import app.background.WhatsNewProposal
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.work.UpdateDbWorker
import com.brivirel.productive.databinding.FragmentAllHabitsBinding
import com.brivirel.productive.databinding.ItemRegularHabitBinding
import com.brivirel.productive.ui.screens.habits.OneTimeHabitsFragment
import com.brivirel.productive.ui.screens.habits.OneTimeTaskItem
import com.brivirel.productive.ui.screens.habits.RegularHabitItem
import com.brivirel.productive.ui.screens.habits.RegularHabitsFragment
import com.brivirel.productive.ui.screens.records.RecordItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner

/**
 * All habits, opened from the drawer: the Regular tab lists the habits by time of day; a drag within a
 * section stores the new order, which the records' update keeps and Today follows; the One-time tab lists the one-time tasks. From MainActivity on the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
class AllHabitsTest {

    @After
    fun tearDown() = stopKoin()

    private fun sortOrder(id: Long) = offMain {
        database().openHelper.readableDatabase.query("SELECT sortOrder FROM sortOrders WHERE habitId = $id").use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun theHabitsAreListedAndADragStoresTheirOrder() {
        // Past the onboarding and its swipe tutorial, whose overlay (started on Today) takes the touches.
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true).putBoolean("onboarding_skip_completed", true) }
        // Past what's new too: the session check of every start past the onboarding proposes its pages (Robolectric's
        // version code 0 lets them all in), and its dialog, opened over Today at no set time, could come after the drawer's tap.
        val updates = GlobalContext.get().get<UpdateDetector>()
        runBlocking { updates.tasks.filterIsInstance<WhatsNewProposal>().forEach { updates.consumeUpdate(it.name) } }
        val (activity, nav) = startMain()
        seedHabit(7, "Run")
        seedHabit(8, "Read")
        seedHabit(9, "Call", repeat = Repeat.ONE_TIME)
        activity.binding.navigationView.menu.performIdentifierAction(R.id.allHabitsFragment, 0)
        idle()
        assertEquals(R.id.allHabitsFragment, nav.currentDestination?.id)
        fun page() = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<RegularHabitsFragment>().firstOrNull()
        val adapter = { page()?.itemsAdapter }
        waitUntil { adapter()?.currentItems?.filterIsInstance<RegularHabitItem>()?.size == 2 }
        val rows = adapter()!!.currentItems.filterIsInstance<RegularHabitItem>()
        assertEquals(listOf("7", "8"), rows.map { it.id })
        assertEquals(TimeOfDay.MORNING, rows.first().header!!.timeOfDay)
        // Every row is laid out (an offset of 300dp between rows left all but the first below the screen), its
        // icon, name and drag handle side by side, not over one another.
        val list = page()!!.recyclerView
        waitUntil { list.childCount == 3 }
        assertEquals(3, list.childCount)
        (0 until list.childCount).forEach { assertEquals(emptyList<Pair<Int, Int>>(), overlapping(list.getChildAt(it))) }
        // The drag handle a row shows has its art.
        val handle = ItemRegularHabitBinding.bind(list.layoutManager!!.findViewByPosition(adapter()!!.getGlobalPositionOf(rows[0]))!!).iconButton
        assertEquals(true to true, handle.isShown to (handle.drawable != null))

        // A finger drags "Read" by its handle above "Run" and lets it go (the drag's end crashed).
        val row = { item: RegularHabitItem -> list.layoutManager!!.findViewByPosition(adapter()!!.getGlobalPositionOf(item))!! }
        val top = { view: android.view.View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        touch(ItemRegularHabitBinding.bind(row(rows[1])).iconButton, dy = top(row(rows[0])) - top(row(rows[1])) - 5f)
        waitUntil { sortOrder(8) to sortOrder(7) == 0 to 1 }
        assertEquals(0 to 1, sortOrder(8) to sortOrder(7))
        // The records' update (UpdateDbWorker, at a month's start or when the records run out) keeps that order.
        offMain { WorkManager.getInstance(activity).enqueue(OneTimeWorkRequest.Builder(UpdateDbWorker::class.java).build()).result.get() }
        assertEquals(0 to 1, sortOrder(8) to sortOrder(7))

        // The One-time tab (the layout had no tabs to tap) pages to the one-time tasks.
        FragmentAllHabitsBinding.bind(shown(activity)).tabLayout.getTabAt(1)!!.select()
        fun tasks() = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<OneTimeHabitsFragment>().firstOrNull()
            ?.itemsAdapter?.currentItems?.filterIsInstance<OneTimeTaskItem>()
        waitUntil { tasks()?.size == 1 }
        assertEquals(listOf("9"), tasks()?.map { it.id })
        val taskList = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<OneTimeHabitsFragment>().first().recyclerView
        (0 until taskList.childCount).forEach { assertEquals(emptyList<Pair<Int, Int>>(), overlapping(taskList.getChildAt(it))) }

        // Today lists the morning's habits in the order the drag stored.
        nav.navigate(R.id.daysFragment)
        fun todays() = todaysPage(activity)?.itemsAdapter?.currentItems
            ?.filterIsInstance<RecordItem>()?.filter { it.header?.timeOfDay == TimeOfDay.MORNING && it.habitName != "Call" }?.map { it.habitName }
        waitUntil { todays()?.size == 2 }
        assertEquals(listOf("Read", "Run"), todays())

        // From All habits: a habit's row opens its details (actionAllHabitsToHabitDetails).
        activity.binding.navigationView.menu.performIdentifierAction(R.id.allHabitsFragment, 0)
        val runRow = { page()?.let { p -> p.itemsAdapter?.currentItems?.filterIsInstance<RegularHabitItem>()?.firstOrNull { it.id == "7" }
            ?.let { p.recyclerView.layoutManager?.findViewByPosition(p.itemsAdapter!!.getGlobalPositionOf(it)) } } }
        waitUntil { runRow()?.isLaidOut == true }
        touch(runRow()!!)
        waitUntil { nav.currentDestination?.id == R.id.dictionaryFragment }
        val details = shownFragment(activity) as com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
        waitUntil { details.viewModel.habit.value != null }
        assertEquals("Run", details.viewModel.habit.value!!.habit.name.v)
    }
}
