/*
 * Comparator whose sortMode picks the ordering: mode 0 compares int arrays by their first element,
 * and any other value compares ActivityTransition objects by field a, then field b.
 */
package app.sorting;

import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class MultiTypeComparator implements Comparator {
    public final int sortMode;

    public MultiTypeComparator(int i) {
        this.sortMode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {

        switch (this.sortMode) {
            case 0:
                // The result's sign follows the difference of the first elements: [5] against [2]
                // returns 3.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            default:


                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                l_2.g(activityTransition);
                l_2.g(activityTransition2);
                int i = activityTransition.a;
                int i2 = activityTransition2.a;
                // Example: with a equal at 1, b of 0 against 3 returns -1; a of 2 against 1
                // returns 1 whatever b holds.
                if (i != i2) {
                    return i < i2 ? -1 : 1;
                } else {
                    if (activityTransition.b == activityTransition2.b) {
                        return 0;
                    }
                    if (activityTransition.b < activityTransition2.b) {
                        return -1;
                    }
                    return 1;
                }
        }
    }
}
