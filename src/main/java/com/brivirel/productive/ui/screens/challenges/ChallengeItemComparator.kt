/*
 * Orders challenge items so that banners come before records items. Records items order among
 * themselves by ChallengeRecordsItem.compareTo, and any other pairing counts as equal.
 */
package com.brivirel.productive.ui.screens.challenges

import java.util.Comparator

class ChallengeItemComparator : Comparator<ChallengeItem<*>> {

    override fun compare(o1: ChallengeItem<*>, o2: ChallengeItem<*>): Int =
        when (o1) {
            is ChallengeRecordsItem -> {
                // A records item against a banner gives 1, which puts the banner first; against
                // any other type it gives 0.
                when (o2) {
                    is ChallengeRecordsItem -> {
                        // Delegates to the records item's compareTo: streak first, then higher
                        // viewType, then id.
                        compareValues(o1, o2)
                    }
                    is ChallengeBannerItem -> 1
                    else -> 0
                }
            }
            is ChallengeBannerItem-> {
                when (o2) {
                    is ChallengeRecordsItem -> -1
                    is ChallengeBannerItem -> {
                        compareValues(o1, o2)
                    }
                    else -> 0
                }
            }
            else -> 0
        }
}
