package com.brivirel.productive.ui.screens.records

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter

class RecordClickListener(val adapter: FlexibleAdapter<*>, val item: PremiumItem, val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        // Throws ClassCastException if the adapter is not a RecordsController.
        val recordsAdapter = adapter as RecordsController
        // Does nothing when no navigator is set.
        recordsAdapter.navigator?.invoke(item, position)
    }
}
