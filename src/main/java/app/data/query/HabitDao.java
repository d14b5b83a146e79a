/*
 * Declares the abstract habit data operations. Synchronous getters return lists, single entities
 * or counts, and observe methods return a Flow over the same data. Lookups of a single habit or
 * version take a ValidId.
 */
package app.data.query;

import com.brivirel.productive.data.model.CompositeHabit;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.HabitEntity;
import com.brivirel.productive.data.model.entity.HabitVersionEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class HabitDao {
    public abstract List getHabitVersions();

    public abstract List<CompositeHabit> getCompositeHabits();

    public abstract CompositeHabit getCompositeHabit(ValidId id);

    public abstract int getHabitCount();

    public abstract int getActiveHabitCount();

    public abstract List<CompositeHabit> getActiveCompositeHabits();

    public abstract List<HabitEntity> getActiveHabitEntities();

    /**
     * A Flow lets callers collect updates over time, whereas the matching get methods return a
     * single snapshot.
     */
    public abstract Flow observeActiveHabits();

    public abstract Flow observeHabitCount();

    public abstract Flow observeActiveHabitCount();

    public abstract List getHabits();

    public abstract List<HabitEntity> getHabitEntities();

    public abstract Flow observeHabits();

    public abstract HabitEntity getHabitEntity(ValidId id);

    public abstract HabitVersionEntity getHabitVersion(ValidId id);

    public abstract Flow observeHabit(ValidId id);
}
