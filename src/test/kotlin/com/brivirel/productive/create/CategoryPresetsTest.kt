package com.brivirel.productive.create

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.category.CategoryFragment
import com.brivirel.productive.ui.screens.category.CategoryViewHolder
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import org.junit.After
import com.brivirel.productive.databinding.FragmentInfoTextBinding
import com.brivirel.productive.databinding.ItemPresetBinding
import com.brivirel.productive.ui.screens.infoText.InfoTextFragment
import com.brivirel.productive.databinding.ItemPresetHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A category lists its presets from the database, in the category's sort order; a preset's info button opens its info text, the preset the editor (a one-time preset the one-time task's). */
@RunWith(RobolectricTestRunner::class)
class CategoryPresetsTest {


    @After
    fun tearDown() = stopKoin()

    @Test
    fun presetOpensTheEditor() {
        // A category of its own in the graph's database, with two presets; the one with the lower sort order there comes first.
        val sql = graphDatabase().openHelper.writableDatabase
        sql.execSQL("INSERT INTO categories (id, title, description, background, color, sortOrder) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(40, "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, 0))
        // Preset 110 is a one-time task (repeat 3).
        for ((id, order, repeat) in listOf(Triple(110, 2, 3), Triple(111, 1, 0))) {
            sql.execSQL("INSERT INTO presets (id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate, sortOrder, sortOrders, alwaysFree) VALUES (?, ?, ?, ?, ?, ?, ?, 127, 1, 0, 0, ?, 0)",
                arrayOf<Any>(id, ",3,40,", "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, repeat, ",9,$order,"))
        }
        // Preset 111 has an info text, which its row's info button opens.
        sql.execSQL("INSERT OR REPLACE INTO infoText (id, contentId, type, description) VALUES (?, ?, 0, ?)", arrayOf<Any>(77, 111, "category_extra_health_wellness_description"))
        // The screen's registration is the graph's (SwitchInvoker "categoryViewModel").
        val nav = recordingNav(R.id.categoryFragment, bundleOf("categoryId" to ValidId(40L), "position" to 0))
        show(CategoryFragment(), bundleOf("categoryId" to ValidId(40L), "position" to 0)).let { fragment ->
            Navigation.setViewNavController(fragment.requireView(), nav)
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
            val adapter = list.adapter as CategoryViewHolder
            assertEquals(3, adapter.itemCount)
            assertEquals(listOf("-1", "111", "110"), (0 until 3).map { adapter.getItem(it)!!.id })
            // The header's count stands before its plural (PresetHeaderItem), which holds no number of its own.
            val header = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
            assertEquals(false, ItemPresetHeaderBinding.bind(header.itemView).textView.text.contains('%'))
            // The row lays its icon, title and description out side by side and one below the other.
            shadowOf(Looper.getMainLooper()).idle()
            val row = ItemPresetBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView)
            fun bounds(view: android.view.View) = IntArray(2).also { view.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
            assertEquals(listOf(false, false), listOf(row.textView, row.imageView).map { android.graphics.Rect.intersects(bounds(row.secondTextView), bounds(it)) })
            row.button.performClick()
            waitUntil { nav.currentDestination!!.id == R.id.infoTextFragment }
            assertEquals(ValidId(77L), nav.currentBackStackEntry!!.arguments!!.get("id"))
            // The preset's info text has its icon and no picture over it (a habit's InfoModel: transparent, InfoModelFlow).
            val info = FragmentInfoTextBinding.bind(show(InfoTextFragment(), nav.currentBackStackEntry!!.arguments).requireView())
            waitUntil { info.titleText.text.isNotEmpty() }
            assertEquals(R.drawable.transparent, shadowOf(info.arrowImage.drawable).createdFromResId)
            // Under the preset's name, its text from the database.
            assertEquals(fragment.getString(R.string.category_extra_health_wellness_description), info.descriptionText.text.toString())
            nav.popBackStack()
            row.rootLayout.performClick()
            waitUntil { nav.currentDestination!!.id == R.id.habitEditorFragment }
            assertEquals(R.id.habitEditorFragment, nav.currentDestination!!.id)
            assertEquals(EditorPayload(InvalidId(), ValidId(111L), false), nav.currentBackStackEntry!!.arguments!!.get("payload"))
            // The one-time preset opens the one-time task's editor.
            nav.popBackStack()
            adapter.itemClickHandler.invoke(adapter.getItem(2)!!, 2)
            waitUntil { nav.currentDestination!!.id == R.id.habitEditorFragment }
            assertEquals(EditorPayload(InvalidId(), ValidId(110L), true), nav.currentBackStackEntry!!.arguments!!.get("payload"))
        }
    }
}
