package app.challenge2;

import app.config.strings.PreferenceStore;
import app.data.challenge.HabitDataSource;

import kotlin.coroutines.Continuation;

import com.brivirel.productive.platforms.houston.SegmentConfig;
import com.brivirel.productive.platforms.houston.SegmentConfigHolder;

public final class ChallengeSubsHookState extends ThresholdCheck {
    public final HabitDataSource habitsStore;
    public final SegmentConfigHolder segmentConfig;

    public ChallengeSubsHookState(PreferenceStore preferences, SegmentConfigHolder segmentConfig, HabitDataSource habitsStore) {
        super(preferences);
        this.segmentConfig = segmentConfig;
        this.habitsStore = habitsStore;
    }

    @Override
    public final Object loadCount(Continuation<? super Integer> continuation) {
        // Reads the count of active habits (not deleted, not always free) from the repository on
        // every call. Nothing is cached here.
        return Integer.valueOf(habitsStore.getRepository().getActiveHabitCount());
    }

    // Falls back to 9999 when no segment config is available.
    @Override
    public final Object loadLimit(Continuation<? super Integer> continuation) {
        // The flow is read once per call, so a later config change only takes effect on the next
        // call. A null value is allowed and handled below.
        SegmentConfig config = (SegmentConfig) segmentConfig.configFlow.getValue();
        return Integer.valueOf(config != null ? config.getHabitsCountLimit() : 9999);
    }
}
