package app.data.challenge

import app.data.query.ReminderCountDao

/** Holds the sort-order DAO that HabitSortOrder reads the highest sort order of each time of day from. */
class ChallengeHolder(val challenge: ReminderCountDao)
