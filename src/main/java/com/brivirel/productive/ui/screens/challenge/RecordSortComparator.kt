/*
 * Compares list items in one of two ways chosen by kind. Kind 0 ranks regular challenge records by
 * time alone. Any other kind ranks records-screen items by group: ChallengesRecordItem first, then
 * time-of-day headers each followed by their own records, then PremiumItem last. Pairs of the same
 * type fall back to their own compareTo.
 */
package com.brivirel.productive.ui.screens.challenge

import com.brivirel.productive.ui.screens.records.ChallengesRecordItem
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem as HeaderRecordItem
import com.brivirel.productive.ui.screens.records.PremiumItem
import com.brivirel.productive.ui.screens.records.RecordItem as RecordsRecordItem
import java.util.Comparator

// Kind 0 orders regular records by their time; any other kind orders the items of the records screen
class RecordSortComparator(private val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            0 -> {
                // Both arguments must be RecordRegularItem; any other type makes the cast throw
                // ClassCastException.
                val r1 = o1 as RecordRegularItem
                val r2 = o2 as RecordRegularItem
                // For example, recordTime 1000 against 2500 gives a negative result, so the older
                // record sorts first; equal times give 0.
                compareValues(r1.recordTime, r2.recordTime)
            }
            else -> {
                // Any object outside the four handled types compares as 0 against everything, and
                // so does any handled type against an unknown one.
                when (o1) {
                    is ChallengesRecordItem -> {
                        when (o2) {
                            is ChallengesRecordItem -> compareValues(o1, o2)
                            is HeaderRecordItem,
                            is RecordsRecordItem,
                            is PremiumItem -> -1
                            else -> 0
                        }
                    }
                    is HeaderRecordItem -> {
                        when (o2) {
                            is ChallengesRecordItem -> 1
                            is HeaderRecordItem -> compareValues(o1, o2)
                            is RecordsRecordItem -> {
                                // A header equal to the record's header gives -1, which places the
                                // header directly before its records instead of tying with them.
                                val c = compareValues(o1, o2.header)
                                if (c == 0) {
                                    return c - 1
                                } else {
                                    return c
                                }
                            }
                            is PremiumItem -> -1
                            else -> 0
                        }
                    }
                    is RecordsRecordItem -> {
                        when (o2) {
                            is ChallengesRecordItem -> 1
                            is HeaderRecordItem -> {
                                // The reverse case gives 1 for a record under this header, so
                                // compare(a, b) and compare(b, a) stay opposite.
                                val c = compareValues(o1.header, o2)
                                if (c == 0) {
                                    return c + 1
                                } else {
                                    return c
                                }
                            }
                            is RecordsRecordItem -> {
                                // Records under the same header are ordered by their own
                                // compareTo; otherwise their headers decide the order.
                                val c = compareValues(o1.header, o2.header)
                                if (c == 0) {
                                    compareValues(o1, o2)
                                } else {
                                    return c
                                }
                            }
                            is PremiumItem -> -1
                            else -> 0
                        }
                    }
                    is PremiumItem -> {
                        when (o2) {
                            is ChallengesRecordItem,
                            is HeaderRecordItem,
                            is RecordsRecordItem -> 1
                            is PremiumItem -> compareValues(o1, o2)
                            else -> 0
                        }
                    }
                    else -> 0
                }
            }
        }
    }

}
