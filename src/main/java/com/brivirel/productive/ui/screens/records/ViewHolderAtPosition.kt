package com.brivirel.productive.ui.screens.records

import androidx.recyclerview.widget.RecyclerView
import flow.optionalOf

/**
 * The position is fixed at construction. Each call looks it up and wraps the result with
 * optionalOf.
 */
class ViewHolderAtPosition(@JvmField val position: Int) : Function1<RecyclerView.o_2, Any?> {

    override fun invoke(layout: RecyclerView.o_2): Any? {
        return layout.t(position)
                .optionalOf()
    }
}
