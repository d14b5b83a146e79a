/*
 * Binds a fixed position into a function that asks a LayoutManager for the view there, passing the
 * result, which is null when that position is not laid out, through optionalOf.
 */
package com.brivirel.productive.ui.screens.records

import androidx.recyclerview.widget.RecyclerView
import app.flow.optionalOf

class ViewHolderAtPosition(@JvmField val position: Int) : Function1<RecyclerView.LayoutManager, Any?> {

    override fun invoke(layout: RecyclerView.LayoutManager): Any? {
        return layout.findViewByPosition(position)
                .optionalOf()
    }
}
