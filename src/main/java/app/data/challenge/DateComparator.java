/*
 * Orders ChallengeRecordView items by getDate through compareValues, which puts a null date first;
 * other item types throw ClassCastException.
 */
package app.data.challenge;

import com.brivirel.productive.data.model.view.ChallengeRecordView;

import java.util.Comparator;

public final class DateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ChallengeRecordView) t1).getDate(), ((ChallengeRecordView) t2).getDate());
    }
}
