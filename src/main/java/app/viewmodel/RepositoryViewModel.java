package app.viewmodel;

import android.app.Application;

import app.habit.schedule.HabitStatsUpdater;
import app.prefs3.BaseCoroutineViewModel;
import com.brivirel.productive.data.model.CompositeHabit;

/**
 * Exposes only the DataRepository (the data layer's HabitStatsUpdater) and adds no state of its own.
 */
public final class RepositoryViewModel extends BaseCoroutineViewModel {
    public final HabitStatsUpdater repository;

    public RepositoryViewModel(Application application, HabitStatsUpdater repository) {
        super(application);
        this.repository = repository;
    }

    /** Starts every habit over: its history is cleared and its records are rebuilt from today. */
    public final void resetData() {
        for (CompositeHabit compositeHabit : repository.getHabitDataSource().getRepository().getCompositeHabits()) {
            if (!compositeHabit.getHabit().getDeleted()) {
                repository.clearHabitRecords(compositeHabit.getHabit().getId());
            }
        }
    }
}
