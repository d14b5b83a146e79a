/*
 * Declares abstract lookups of HabitRecordView data by habit, record id, upper time bound or time
 * range. They return one view, a list, or, for the range observer, a coroutine Flow. Nothing here
 * runs SQL; concrete subclasses supply every query.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.HabitRecordView;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public abstract class HabitRecordDao {
    public abstract HabitRecordView findRecordAt(final ValidId habitId, final LocalDateTime dateTime);

    public abstract HabitRecordView findRecordById(final ValidId id);

    public abstract HabitRecordView findLatestRecordUpTo(final ValidId habitId, final LocalDateTime upTo);

    public abstract List<HabitRecordView> findHabitRecordsUpTo(final ValidId habitId, final LocalDateTime upTo);

    public abstract List<HabitRecordView> findHabitRecordsInRange(final ValidId habitId, final LocalDateTime from, final LocalDateTime to);

    public abstract List<HabitRecordView> findRecordsUpTo(final LocalDateTime upTo);

    public abstract kotlinx.coroutines.flow.Flow observeRecordsInRange(final LocalDateTime from, final LocalDateTime to);
}
