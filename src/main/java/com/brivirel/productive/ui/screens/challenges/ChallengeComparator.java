/*
 * Orders challenge items by the delegate comparator first and only falls back on the preset check
 * when it returns 0, comparing the two resulting booleans through Ae.c_2.m. Both arguments must be
 * ChallengeRegularItem instances, or the casts throw.
 */
package com.brivirel.productive.ui.screens.challenges;

import app.entity.factory.ChallengePresetFactory;
import app.ids.IdentifiedItem;

import java.util.ArrayList;
import java.util.Comparator;

public final class ChallengeComparator<T> implements Comparator {
    public final com.brivirel.productive.ui.screens.challenge.ChallengeComparator delegate;

    public ChallengeComparator(com.brivirel.productive.ui.screens.challenge.ChallengeComparator challengeComparator) {
        this.delegate = challengeComparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object challengeItem, Object challengeItem2) {
        int compare = this.delegate.compare(challengeItem, challengeItem2);
        if (compare != 0) {
            return compare;
        }
        // Ties are broken by whether each item's id is one of the preset ids
        IdentifiedItem firstItem = (ChallengeRegularItem) challengeItem;
        Long[] presetIds = ChallengePresetFactory.demoIds;
        ArrayList<String> firstIds = new ArrayList<>(2);
        int index = 0;
        int shift = 7 >> 0;
        // Only the first two entries of demoIds are used, each turned into its decimal string so
        // it can be matched against the string itemId; demoIds must hold at least two non-null
        // entries.
        for (int i = 0; i < 2; i++) {
            firstIds.add(String.valueOf(presetIds[i].longValue()));
        }
        // contains matches with String.equals, so an id of 12 matches only the exact string 12.
        Boolean firstIsPreset = firstIds.contains(firstItem.itemId);
        IdentifiedItem secondItem = (ChallengeRegularItem) challengeItem2;
        ArrayList<String> secondIds = new ArrayList<>(2);
        // The same two-id list is rebuilt for the second item.
        for (; index < 2; index++) {
            secondIds.add(String.valueOf(presetIds[index].longValue()));
        }
        return Ae.c_2.m(firstIsPreset, secondIds.contains(secondItem.itemId));
    }
}
