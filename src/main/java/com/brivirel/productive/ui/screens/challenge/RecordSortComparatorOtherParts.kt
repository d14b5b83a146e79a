package com.brivirel.productive.ui.screens.challenge

// Left out: the branch of RecordSortComparator that orders the records screen's items. It waits for
// HeaderRecordItem (records screen, declared nowhere yet; ChallengesRecordItem compiles now); when it
// compiles, it goes back in place of RecordSortComparator's else branch.
import com.brivirel.productive.ui.screens.records.ChallengesRecordItem
import com.brivirel.productive.ui.screens.records.HeaderRecordItem
import com.brivirel.productive.ui.screens.records.PremiumItem
import com.brivirel.productive.ui.screens.records.RecordItem as RecordsRecordItem

internal fun recordSortOtherParts(o1: Any, o2: Any): Int {
        return when (1) {
            else -> {
                // Challenge items come first and PremiumItem last, with headers and records
                // between them; unknown types compare as 0.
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
                                // A header is compared with the record's header; since
                                // compareValues puts null first, a header sorts after a record
                                // that has none.
                                val c = compareValues(o1, o2.u() as Comparable<*>?)
                                if (c == 0) {
                                    // A record's own header never compares as 0 against it; the
                                    // result is -1.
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
                                // Mirrors the header-versus-record case, with the record's header
                                // on the left.
                                val c = compareValues(o1.u() as Comparable<*>?, o2)
                                if (c == 0) {
                                    return c - 1
                                } else {
                                    return c
                                }
                            }
                            is RecordsRecordItem -> {
                                // Records are first grouped by their headers, with null headers
                                // first.
                                val c = compareValues(o1.u() as Comparable<*>?, o2.u() as Comparable<*>?)
                                if (c == 0) {
                                    // This value is the result of the whole expression even
                                    // without return; records under the same header use their own
                                    // ordering.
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
