package com.brivirel.productive.ui.screens.records

import android.view.View
import com.brivirel.productive.ui.screens.reminders.ReminderFormState
import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * Click on a challenge's nested reminder row: the tapped reminder goes to the reminders page's
 * adapter presenter (the time picker), as a habit reminder row's click does. Written from its
 * caller, ChallengeRemindersItem.
 */
class RecordsItemClickListener(
    private val items: FlexibleAdapter<*>,
    private val pageAdapter: FlexibleAdapter<*>
) : FlexibleAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = items.getItem(position) as? ReminderViewHolderAdapter<*> ?: return false
        (pageAdapter as ReminderFormState).presenter?.invoke(item, position)
        return true
    }
}
