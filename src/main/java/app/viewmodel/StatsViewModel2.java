/*
 * Exposes habit statistics as LiveData. The constructor fixes the last instant of today once and
 * asks the stats DAO for global and daily global stats up to that moment. It wraps each flow in a
 * mapping flow that also gets this view model, and converts the result to LiveData in the view
 * model's coroutine context. Totals feed stats, while daily data feeds streak and summary through
 * two separate observations. Three single-event LiveData fields for loading, error and a selected
 * date start empty.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import app.data.challenge.HabitStatsCounter;
import app.gesture.HashCombiner;
import app.habit.schedule.DailyStatsCounter;
import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import app.core.ChallengePromiseState;

public final class StatsViewModel2 extends BaseCoroutineViewModel {
    public final DailyStatsCounter statsRepository;
    public final HabitStatsCounter repository;
    public final SingleEventLiveData<ChallengePromiseState<Object>> loadingEvent;
    public final SingleEventLiveData<ChallengePromiseState<Object>> errorEvent;
    public final SingleEventLiveData<LocalDate> selectedDate;
    /** The totals up to today (GlobalStatsFlow), the streaks and the weeks' message from the daily stats. */
    public final LiveData<StatsModel> stats;
    public final LiveData<StreakModel> streak;
    public final LiveData<String> summary;

    /**
     * Value holder for the totals. Equality compares the three ints exactly and the float through
     * Float.compare, so two NaN averages count as equal, while 0.0 and -0.0 do not.
     */
    public static final class StatsModel {
        public final int perfectDays;
        public final int totalTimesDone;
        public final int totalCompletionRate;
        public final float averagePerDay;

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof StatsModel)) {
                return false;
            }
            StatsModel statsModel = (StatsModel) object;

            if (perfectDays != statsModel.perfectDays) {
                return false;
            }
            if (totalTimesDone != statsModel.totalTimesDone) {
                return false;
            }
            if (totalCompletionRate != statsModel.totalCompletionRate) {
                return false;
            }
            return Float.compare(averagePerDay, statsModel.averagePerDay) == 0;
        }

        @Override
        public final int hashCode() {
            // Starts from perfectDays times 31, folds in the next two ints with HashCombiner, and
            // adds the float's hash last without a multiply.
            int result = Integer.hashCode(perfectDays) * 31;
            result = HashCombiner.combine(totalTimesDone, result, 31);
            result = HashCombiner.combine(totalCompletionRate, result, 31);
            return Float.hashCode(averagePerDay) + result;
        }

        @Override
        public final String toString() {
            return "StatsModel(perfectDays=" + perfectDays +
                    ", totalTimesDone=" + totalTimesDone +
                    ", totalCompletionRate=" + totalCompletionRate +
                    ", averagePerDay=" + averagePerDay + ")";
        }

        /**
         * The parameter order differs from the field order: the float average comes first, then
         * perfectDays, totalTimesDone and totalCompletionRate.
         */
        public StatsModel(float averagePerDay, int perfectDays, int totalTimesDone, int totalCompletionRate) {
            super();
            this.perfectDays = perfectDays;
            this.totalTimesDone = totalTimesDone;
            this.totalCompletionRate = totalCompletionRate;
            this.averagePerDay = averagePerDay;
        }
    }

    /**
     * Current and longest streak; equality and hash use both ints. For example, (3, 7) hashes to
     * 31 × 3 + 7 = 100.
     */
    public static final class StreakModel {
        public final int current;
        public final int longest;

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof StreakModel)) {
                return false;
            }
            StreakModel streakModel = (StreakModel) object;
            if (current != streakModel.current) {
                return false;
            }
            return longest == streakModel.longest;
        }

        @Override
        public final int hashCode() {
            return (31 * Integer.hashCode(current)) + Integer.hashCode(longest);
        }

        @Override
        public final String toString() {
            return "StreakModel(current=" + current + ", longest=" + longest + ")";
        }

        public StreakModel(int current, int longest) {
            super();
            this.current = current;
            this.longest = longest;
        }
    }

    public StatsViewModel2(Application application, HabitStatsCounter habitStatsCounter, DailyStatsCounter dailystatscounter) {
        super(application);
        repository = habitStatsCounter;
        statsRepository = dailystatscounter;
        loadingEvent = new SingleEventLiveData<>(false);
        errorEvent = new SingleEventLiveData<>(false);
        selectedDate = new SingleEventLiveData<>(false);
        // Computed once at construction, so every flow keeps this cut-off even if the view model
        // outlives the day.
        LocalDateTime endOfToday = LocalDate.now().atTime(LocalTime.MAX);
        // A timeout of 0 ms stops collecting as soon as the LiveData has no active observer and
        // restarts when one returns.
        stats = FlowLiveDataConversions.asLiveData(new GlobalStatsFlow(habitStatsCounter.getStatsDao().observeGlobalStats(endOfToday), this), getCoroutineContext(), 0L);
        // observeDailyGlobalStats is called separately for streak and summary, so each gets its
        // own query flow from the same cut-off.
        streak = FlowLiveDataConversions.asLiveData(new StatsStreakFlow(habitStatsCounter.getStatsDao().observeDailyGlobalStats(endOfToday), this), getCoroutineContext(), 0L);
        summary = FlowLiveDataConversions.asLiveData(new DailyStatsMessageFlow(habitStatsCounter.getStatsDao().observeDailyGlobalStats(endOfToday), this), getCoroutineContext(), 0L);
    }

    /** The application, for the summary's strings (DailyStatsMessageCollector). */
    public final Context getContext() {
        // Returns the Application, which lives as long as the app, not a screen-bound context.
        return getApplication();
    }
}
