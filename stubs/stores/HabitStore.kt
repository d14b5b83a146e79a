package stores

/**
 * Stands in for one of the analytics SDK trackers that CompositeHabitWriter writes to; the writer
 * calls nothing on it.
 */
class HabitStore
