/*
 * Orders challenge list items so that each record follows its header. Headers and records are
 * first ranked by header, and records under the same header are then ranked by their own
 * compareTo. Records carry their header as an Option, which headerOf turns into a nullable value
 * before comparing.
 */
package com.brivirel.productive.ui.screens.challenge

import arrow.core.None
import arrow.core.Some
import java.util.Comparator

class ChallengeItemComparator : Comparator<ChallengeBaseItem<*>> {

    override fun compare(o1: ChallengeBaseItem<*>, o2: ChallengeBaseItem<*>): Int {
        // Any pair that involves an item that is neither a RecordItem nor a RecordHeaderItem
        // compares as 0.
        return when (o1) {
            is RecordItem<*> -> {
                when (o2) {
                    is RecordHeaderItem -> {
                        val c = compareValues(headerOf(o1), o2)
                        if (c == 0) {
                            // A record and its own header never compare as 0; the result is 1.
                            return c + 1
                        } else {
                            return c
                        }
                    }
                    is RecordItem<*> -> {
                        // Kotlin's compareValues ranks null below any header, so records whose
                        // header is None sort ahead of all records that have a header.
                        val h1 = headerOf(o1)
                        val h2 = headerOf(o2)
                        val c = compareValues(h1, h2)
                        if (c == 0) {
                            return compareValues(o1, o2)
                        } else {
                            return c
                        }
                    }
                    else -> 0
                }
            }
            is RecordHeaderItem -> {
                when (o2) {
                    is RecordHeaderItem -> compareValues(o1, o2)
                    is RecordItem<*> -> {
                        val c = compareValues(o1, headerOf(o2))
                        if (c == 0) {
                            // This mirrors the record-versus-header case: a header equal to the
                            // record's own header gives -1. For a header H and its record R,
                            // compare(H, R) = -1 and compare(R, H) = 1, so H sorts before R.
                            return c - 1
                        } else {
                            return c
                        }
                    }
                    else -> 0
                }
            }
            else -> 0
        }
    }

    /**
     * Null for None, otherwise the header carried in the Some.
     */
    private fun headerOf(item: RecordItem<*>): RecordHeaderItem? {
        return when (val header = item.header) {
            is Some -> header.value
            is None -> null
        }
    }

}
