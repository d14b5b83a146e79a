/*
 * Declares, without implementing, the record queries a subclass must supply: a count since a time,
 * single and list lookups by habit, time window or day, and Flow forms that stream records for one
 * habit or for all habits.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitRecordEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public abstract class HabitRecordDao2 {
    public abstract int countRecords(ValidId habitId, LocalDateTime since);

    public abstract Flow observeRecords(ValidId habitId);

    public abstract HabitRecordEntity getRecord(ValidId id);

    public abstract List<HabitRecordEntity> getRecords(ValidId habitId);

    public abstract List<HabitRecordEntity> getRecordsSince(ValidId habitId, LocalDateTime since);

    public abstract List<HabitRecordEntity> getRecordsBetween(ValidId habitId, LocalDateTime min, LocalDateTime max);

    public abstract Flow observeAllRecords();

    public abstract Flow observeRecordsForHabit(ValidId habitId);

    public abstract List<HabitRecordEntity> getRecordsOn(ValidId habitId, LocalDateTime date);
}
