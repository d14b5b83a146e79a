package app.viewmodel;

import android.app.Application;

import app.core.ChallengePromiseState;
import app.habit.schedule.HabitStatsUpdater;
import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import com.brivirel.productive.data.model.CompositeHabit;

/**
 * Holds a DataRepository (the data layer's HabitStatsUpdater) and a single event holder for the
 * reset's one-shot events.
 */
public final class EventViewModel2 extends BaseCoroutineViewModel {
    public final HabitStatsUpdater repository;
    public final SingleEventLiveData<ChallengePromiseState<Object>> events;

    public EventViewModel2(Application application, HabitStatsUpdater repository) {
        super(application);
        this.repository = repository;
        events = new SingleEventLiveData<>(false);
    }

    /**
     * Clears every habit's life-log (records rebuilt from today), then posts an event. ATOMIC: the
     * reset starts even when its dialog has closed and cleared this view model first.
     */
    public final void resetData() {
        kotlinx.coroutines.BuildersKt.launch(this, getCoroutineContext(), kotlinx.coroutines.CoroutineStart.ATOMIC, (scope, continuation) -> {
            for (CompositeHabit compositeHabit : repository.getHabitDataSource().getRepository().getCompositeHabits()) {
                if (!compositeHabit.getHabit().getDeleted()) {
                    repository.clearHabitRecords(compositeHabit.getHabit().getId());
                }
            }
            events.postValue(new ChallengePromiseState<>(kotlin.Unit.INSTANCE));
            return kotlin.Unit.INSTANCE;
        });
    }
}
