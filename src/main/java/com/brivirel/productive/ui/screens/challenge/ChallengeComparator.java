/*
 * Comparator whose rule is chosen by sortKind: 0 orders RecordHeaderItem elements by id, and any
 * other value orders ChallengeRegularItem elements by viewType with the larger values first.
 */
package com.brivirel.productive.ui.screens.challenge;

import com.brivirel.productive.ui.screens.challenges.ChallengeRegularItem;

import java.util.Comparator;

public final class ChallengeComparator implements Comparator {
    public final int sortKind;

    public ChallengeComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (sortKind) {
            case 0:
                // Kotlin compareValues treats a null id as smaller than any non-null id, so items
                // without an id sort first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((RecordHeaderItem) obj).getId(), ((RecordHeaderItem) obj2).getId());
            default:
                // Reversed order for regular challenge items
                return kotlin.comparisons.ComparisonsKt.compareValues(((ChallengeRegularItem) obj2).viewType, ((ChallengeRegularItem) obj).viewType);
        }
    }
}
