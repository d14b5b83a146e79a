/*
 * Row click handler that passes its reminder item and bound position to the adapter's presenter
 * callback. Nothing happens when presenter is null.
 */
package com.brivirel.productive.ui.screens.reminders

import android.view.View

class ReminderClickListener(
    private val adapter: eu.davidea.flexibleadapter.FlexibleAdapter<*>,
    private val item: ReminderItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter as ReminderFormState).presenter?.invoke(item, position)
    }
}
