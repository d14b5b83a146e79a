package app.viewmodel;

import android.app.Application;

import java.util.List;

import app.analytics2.CompositeHabitWriter;
import app.data.challenge.ChallengeHolder;
import app.data.challenge.HabitDataSource;
import app.data.challenge.HabitStatsCounter;
import app.ids.IdentifiedItem;
import app.prefs3.SingleEventLiveData;
import app.schedule.ui.TimeOfDayChecker;
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload;
import com.brivirel.productive.ui.screens.habits.HabitItem;
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Base for habit lists grouped by time of day. Clicks are funnelled through bindItem, which is
 * final, so subclasses cannot change the filtering.
 */
public abstract class HabitsViewModel<H extends TimeOfDayHeaderItem> extends TimeOfDayHabitsViewModel<H> {

    /** The sort orders of the habits within their times of day. */
    public final ChallengeHolder habitUseCase;
    public final HabitDataSource categoryUseCase;
    public final HabitStatsCounter detailsUseCase;
    public final CompositeHabitWriter tracker;
    
    public HabitsViewModel(
            Application application, 
            TimeOfDayChecker timeOfDayChecker,
            ChallengeHolder habitUseCase, 
            HabitDataSource categoryUseCase, 
            HabitStatsCounter detailsUseCase, 
            CompositeHabitWriter tracker) {
        super(application, timeOfDayChecker);
        this.habitUseCase = habitUseCase;
        this.categoryUseCase = categoryUseCase;
        this.detailsUseCase = detailsUseCase;
        this.tracker = tracker;
    }

    /** A tapped habit: its details payload and list index. */
    public final SingleEventLiveData<Pair<DetailsPayload, Integer>> getHabitDetailsEvent() {
        return getPayloadState();
    }

    @Override
    public final void bindItem(IdentifiedItem<?> item, int index) {
        // Clicks on anything other than a HabitItem are ignored without starting work. A habit's
        // list index travels with it into ClickItemCoroutine.
        if (!(item instanceof HabitItem)) return;
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClickItemCoroutine(item, this, index, null));
    }

    /** Stores the order of a section's habits after a drag (each habit's index in [items]). */
    public final void saveItemsOrder(List<? extends IdentifiedItem<?>> items) {
        MoveHabitItemJob job = new MoveHabitItemJob((List<IdentifiedItem<?>>) items, this);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
    }

}
