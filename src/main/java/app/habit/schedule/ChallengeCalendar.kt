package app.habit.schedule

/**
 * The calendar that ChallengeRecordBuilder takes (declared nowhere): the builder neither keeps nor
 * calls it, so it has no members.
 */
class ChallengeCalendar
