/*
 * Adapter for reminder items that holds state each item reads when bound: the tint palette, the
 * time formatter, a lock flag and the icon click callback.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder

import android.view.View
import app.habits.dates.DateLabelFormatter
import ui.button.tint.ButtonTintHelper

class HabitReminderAdapter(
    fragment: HabitRemindersFragment?,
    recolor: ButtonTintHelper,
    localDateFormatting: DateLabelFormatter
) : eu.davidea.flexibleadapter.FlexibleAdapter<ReminderItemAdapter<*>>(null, fragment) {

    interface ItemButtonClickListener {
        fun onItemButtonClick(view: View, position: Int): Boolean
    }

    val colorPalette = recolor
    val dateFormatter = localDateFormatting

    /**
     * When true, items bind as disabled with hint-coloured titles.
     */
    var locked = false

    var itemButtonListener: ItemButtonClickListener? = null
}
