package app.viewmodel;

import android.app.Application;

import app.analytics2.CompositeHabitWriter;
import app.data.challenge.ChallengeHolderH;
import app.data.challenge.HabitDataSource;
import app.data.challenge.HabitStatsCounter;
import app.ids.IdentifiedItem;
import app.schedule.ui.TimeOfDayChecker;
import com.brivirel.productive.ui.screens.habits.HabitItem;
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem;

/**
 * Base for habit lists grouped by time of day. Clicks are funnelled through clickItem, which is
 * final, so subclasses cannot change the filtering.
 */
public abstract class HabitsViewModel<H extends TimeOfDayHeaderItem> extends TimeOfDayHabitsViewModel<H> {

    public final ChallengeHolderH habitUseCase;
    public final HabitDataSource categoryUseCase;
    public final HabitStatsCounter detailsUseCase;
    public final CompositeHabitWriter tracker;
    
    public HabitsViewModel(
            Application application, 
            TimeOfDayChecker timeOfDayChecker,
            ChallengeHolderH habitUseCase, 
            HabitDataSource categoryUseCase, 
            HabitStatsCounter detailsUseCase, 
            CompositeHabitWriter tracker) {
        super(application, timeOfDayChecker);
        this.habitUseCase = habitUseCase;
        this.categoryUseCase = categoryUseCase;
        this.detailsUseCase = detailsUseCase;
        this.tracker = tracker;
    }

    @Override
    public final void clickItem(IdentifiedItem<?> item, int index) {
        // Clicks on anything other than a HabitItem are ignored without starting work. A habit's
        // list index travels with it into ClickItemCoroutine.
        if (!(item instanceof HabitItem)) return;
        Bc.a_2.i(this, null, null, new ClickItemCoroutine(item, this, index, null), 3
          );
    }

}
