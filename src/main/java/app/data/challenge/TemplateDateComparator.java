/*
 * Orders ChallengeRecordView items by date through the wrapped DateComparator, then by
 * getTemplateId for equal dates.
 */
package app.data.challenge;

import com.brivirel.productive.data.model.view.ChallengeRecordView;

import java.util.Comparator;

public final class TemplateDateComparator<T> implements Comparator {

    public final DateComparator dateComparator;

    public TemplateDateComparator(DateComparator dateComparator) {
        this.dateComparator = dateComparator;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        int compare = dateComparator.compare(t1, t2);
        // Only a date tie reaches the template comparison, so records with different dates are
        // never reordered by template id.
        if (compare != 0) {
            return compare;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(((ChallengeRecordView) t1).getTemplateId(), ((ChallengeRecordView) t2).getTemplateId());
    }
}
