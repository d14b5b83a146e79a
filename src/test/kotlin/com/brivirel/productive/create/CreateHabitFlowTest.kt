package com.brivirel.productive.create

import android.os.Looper
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.create_habit.CategoryItem
import com.brivirel.productive.ui.screens.create_habit.CreateHabitFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.brivirel.productive.today.offMain

/** The create-habit screen lists the new-habit cards and the database's categories (the graph's); a category opens its presets, the one-time card the editor. */
@RunWith(RobolectricTestRunner::class)
class CreateHabitFlowTest {


    @After
    fun tearDown() = stopKoin()

    @Test
    fun categoryRowOpensTheCategory() {
        // The graph's database and screen registration (SwitchInvoker "createHabitViewModel").
        val categories = graphDatabase().let { db -> offMain { db.categoryDao().getAllCategories() } }
        show(CreateHabitFragment(), null).let { fragment ->
            val nav = recordingNav(R.id.createHabitFragment)
            Navigation.setViewNavController(fragment.requireView(), nav)
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            // Two new-habit cards and the header come before the database's categories.
            waitUntil { list.adapter?.itemCount == 3 + categories.size }
            assertEquals(3 + categories.size, list.adapter!!.itemCount)
            list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.categoryFragment, nav.currentDestination!!.id)
            val first = (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).getItem(3) as CategoryItem
            assertEquals(first.id.toLong(), (nav.currentBackStackEntry!!.arguments!!.get("categoryId") as com.brivirel.productive.data.model.ValidId).v)
            // The second card is the one-time task: the editor opens on a blank one-time payload.
            nav.popBackStack()
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, (nav.currentBackStackEntry!!.arguments!!.get("payload") as com.brivirel.productive.ui.screens.new_habit.EditorPayload).isOneTime)
            // The first card is the blank habit: the editor opens on a blank regular payload.
            nav.popBackStack()
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(com.brivirel.productive.ui.screens.new_habit.EditorPayload(com.brivirel.productive.data.model.InvalidId(), com.brivirel.productive.data.model.InvalidId(), false),
                nav.currentBackStackEntry!!.arguments!!.get("payload"))
        }
    }
}
