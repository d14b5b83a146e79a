/*
 * Waits for the view's next layout, removes itself so it fires once, and passes the view's bounds
 * to the RecordsController's listener; the adapter must be a RecordsController.
 */
package com.brivirel.productive.ui.screens.records

import android.view.View
import views.boundsOf
import eu.davidea.flexibleadapter.FlexibleAdapter

class RecordLayoutListener(private val rc: FlexibleAdapter<*>) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        val bounds = view.boundsOf()
        (rc as RecordsController).listener?.invoke(bounds)
    }
}
