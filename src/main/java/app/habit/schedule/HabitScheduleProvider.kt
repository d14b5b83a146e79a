package app.habit.schedule

/**
 * Written from its callers (HigherGoalProposal, RateHabitProposal; KOIN_PROPOSALS passes it as their record filter): the
 * run of records at the end of the list, after the last one [breaks] holds for, that [matches] holds for. The same run
 * DailyStatsCounter.filterRelevant takes of the daily stats ("the actioned run ending at the last element").
 */
class HabitScheduleProvider {
    fun <T> sequence(records: List<T>, matches: (T) -> Boolean, breaks: (T) -> Boolean): List<T> =
        records.takeLastWhile { !breaks(it) }.filter(matches)
}
