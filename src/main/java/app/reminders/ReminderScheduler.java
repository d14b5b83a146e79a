package app.reminders;

import app.data.challenge.ChallengeHolderX;
import app.data.challenge.HabitStatsCounter;

/**
 * Keeps the repository and notifier it was built with. Both are final and set once.
 */
public final class ReminderScheduler {

    public final ChallengeHolderX repository;
    public final HabitStatsCounter notifier;

    public ReminderScheduler(
            ChallengeHolderX repository,
            HabitStatsCounter notifier
    ) {
        this.repository = repository;
        this.notifier = notifier;
    }
}
