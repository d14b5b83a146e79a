package com.brivirel.productive.ui.screens.challenge

import java.util.Comparator

// Kind 0 orders regular records by their time; any other kind orders the items of the records screen
class RecordSortComparator(private val kind: Int) : Comparator<Any> {

    /**
     * Kind 0 casts both arguments to RecordRegularItem and throws ClassCastException for any other
     * type.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            0 -> {
                val r1 = o1 as RecordRegularItem
                val r2 = o2 as RecordRegularItem
                // Ascending, so earlier records come first.
                compareValues(r1.recordTime, r2.recordTime)
            }
            // The records screen's order (kind 1) waits in RecordSortComparatorOtherParts.
            else -> throw IllegalStateException("RecordSortComparator kind $kind")
        }
    }

}
