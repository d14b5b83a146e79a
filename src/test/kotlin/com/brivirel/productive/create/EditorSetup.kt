package com.brivirel.productive.create

import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import app.viewmodel.NewHabitViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import com.brivirel.productive.today.offMain

/**
 * The editor's view model from DefaultApp's graph ("newHabitViewModel", FeatureDefinitions3 kind 6) in [host]'s
 * store, where the editor's child screens find it; it runs on the graph's IO dispatcher and database.
 */
internal fun editorViewModel(host: Fragment): NewHabitViewModel = host.getViewModel(named("newHabitViewModel"))

/** The graph's database, with preset 11 (done daily, in the morning) that the editor opens on. */
internal fun graphDatabase(repeatMask: Int = 127): DefaultDatabase = GlobalContext.get().get<DefaultDatabase>().also {
    it.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO presets (id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate, sortOrder, sortOrders, alwaysFree) VALUES (?, ?, ?, ?, ?, ?, 0, ?, 1, 0, 0, ?, 0)",
        arrayOf<Any>(11, ",4,", "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, repeatMask, ",1,"))
}

/** The editor (the graph's habitEditorFragment) opened on [payload], its child screens in its layout; its init reads the habit off the main thread, then fills them. */
internal fun openEditor(payload: EditorPayload): HabitEditorFragment {
    val args = bundleOf("payload" to payload, "position" to 0, "destinationId" to R.id.daysFragment)
    return show(HabitEditorFragment(), args).also {
        Navigation.setViewNavController(it.requireView(), recordingNav(R.id.habitEditorFragment, args))
        waitUntil { editorViewModel(it).remindersLiveData.value != null }
    }
}

/** The editor's child screen of type [F]. */
internal inline fun <reified F : Fragment> HabitEditorFragment.child(): F = childFragmentManager.fragments.filterIsInstance<F>().single()

/** No button of the [row] is squeezed below its minimum width (or to nothing) to fit the screen. */
internal fun buttonsFit(row: ViewGroup): Boolean {
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until row.childCount).map { row.getChildAt(it) }.all { it.width > 0 && it.width >= it.minimumWidth }
}


/** The editor's save, confirmed; the stored habit. */
internal fun NewHabitViewModel.saveAndConfirm(db: DefaultDatabase): CompositeHabit {
    saveRequest(0)
    waitUntil { saveEvent.value != null }
    val (habit, destination) = saveEvent.value!!
    confirmSave(habit, destination)
    waitUntil { countEvent.value != null }
    return offMain { db.habitDao().getCompositeHabit(habit.habit.id) }
}
