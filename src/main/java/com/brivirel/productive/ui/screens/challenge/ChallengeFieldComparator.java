/*
 * Orders ChallengeSortItem elements by ascending getOrder value; Integer.compare avoids the
 * overflow that a subtraction could hit.
 */
package com.brivirel.productive.ui.screens.challenge;

import java.util.Comparator;

public final class ChallengeFieldComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return Integer.compare(((ChallengeSortItem) t).getOrder(), ((ChallengeSortItem) t2).getOrder());
    }
}
