package com.brivirel.productive.today

import androidx.fragment.app.Fragment
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.databinding.FragmentAllHabitsBinding
import com.brivirel.productive.databinding.ItemRegularHabitBinding
import com.brivirel.productive.ui.screens.habits.OneTimeHabitsFragment
import com.brivirel.productive.ui.screens.habits.OneTimeTaskItem
import com.brivirel.productive.ui.screens.habits.RegularHabitItem
import com.brivirel.productive.ui.screens.habits.RegularHabitsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * J16: All habits, opened from the drawer: the Regular tab lists the habits by time of day; a drag within a
 * section stores the new order; the One-time tab lists the one-time tasks. From MainActivity on the app's graph.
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
        val (activity, nav) = startMain()
        seedHabit(7, "Run")
        seedHabit(8, "Read")
        activity.binding.navigationView.menu.performIdentifierAction(R.id.allHabitsFragment, 0)
        idle()
        assertEquals(R.id.allHabitsFragment, nav.currentDestination?.id)
        fun page() = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<RegularHabitsFragment>().firstOrNull()
        val adapter = { page()?.itemsAdapter }
        waitUntil { adapter()?.currentItems?.filterIsInstance<RegularHabitItem>()?.size == 2 }
        val rows = adapter()!!.currentItems.filterIsInstance<RegularHabitItem>()
        assertEquals(listOf("7", "8"), rows.map { it.id })
        assertEquals(TimeOfDay.MORNING, rows.first().header!!.timeOfDay)
        // A row's icon, name and drag handle stand side by side, not over one another.
        val list = page()!!.recyclerView
        (0 until list.childCount).forEach { assertEquals(emptyList<Pair<Int, Int>>(), overlapping(list.getChildAt(it))) }
        // The drag handle a row shows has its art.
        val handle = ItemRegularHabitBinding.bind(list.layoutManager!!.findViewByPosition(adapter()!!.getGlobalPositionOf(rows[0]))!!).iconButton
        assertEquals(true to true, handle.isShown to (handle.drawable != null))

        // Drag "Read" above "Run" and let it go.
        val from = adapter()!!.getGlobalPositionOf(rows[1])
        val to = adapter()!!.getGlobalPositionOf(rows[0])
        adapter()!!.moveItem(from, to)
        page()!!.onItemReleased(to)
        waitUntil { sortOrder(8) to sortOrder(7) == 0 to 1 }
        assertEquals(0 to 1, sortOrder(8) to sortOrder(7))

        // The One-time tab (the layout had no tabs to tap) pages to the one-time tasks.
        seedHabit(9, "Call", repeat = Repeat.ONE_TIME)
        FragmentAllHabitsBinding.bind(shown(activity)).tabLayout.getTabAt(1)!!.select()
        fun tasks() = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<OneTimeHabitsFragment>().firstOrNull()
            ?.itemsAdapter?.currentItems?.filterIsInstance<OneTimeTaskItem>()
        waitUntil { tasks()?.size == 1 }
        assertEquals(listOf("9"), tasks()?.map { it.id })
        val taskList = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<OneTimeHabitsFragment>().first().recyclerView
        (0 until taskList.childCount).forEach { assertEquals(emptyList<Pair<Int, Int>>(), overlapping(taskList.getChildAt(it))) }
    }
}
