package app.reminders;

import app.data.challenge.ChallengeHolderX;
import app.data.challenge.HabitStatsCounter;
import com.brivirel.productive.data.model.ReminderType;
import com.brivirel.productive.data.model.entity.GeneralReminderEntity;
import com.brivirel.productive.data.model.view.ReminderStatsView;
import com.brivirel.productive.data.model.view.ReminderStatsViewKt;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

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

    /**
     * The general reminder of the type with this ordinal, while it is switched on and today has
     * records for its time of day (plan and summary: any record not paused). Written from the
     * merged lambda groups it ran through: HomeFunction 1, ReminderFunction 0 and StatsFunction 0.
     */
    public List<GeneralReminderEntity> findGeneralReminders(int reminderId) {
        ReminderType[] types = ReminderType.values();
        if (reminderId < 0 || reminderId >= types.length) return Collections.emptyList();
        GeneralReminderEntity reminder = repository.getChallenge().getReminderDao().getReminder(types[reminderId]);
        if (reminder == null || !reminder.getEnabled()) return Collections.emptyList();
        LocalDate today = LocalDate.now();
        ReminderStatsView stats = notifier.getStatsDao().getReminderStats(today.atStartOfDay(), today.atTime(LocalTime.MAX));
        if (stats == null) return Collections.emptyList();
        int count;
        switch (reminder.getType()) {
            case MORNING: count = stats.getMorningCount(); break;
            case AFTERNOON: count = stats.getAfternoonCount(); break;
            case EVENING: count = stats.getEveningCount(); break;
            default: count = ReminderStatsViewKt.getWithoutPausedCount(stats);
        }
        return count > 0 ? Collections.singletonList(reminder) : Collections.<GeneralReminderEntity>emptyList();
    }
}
