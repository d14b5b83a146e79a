package app.habit.schedule

/**
 * The habit editor's fields; buildHabit reports the first one that fails validation.
 */
enum class FieldSignature { Name, Icon, Color, UnitsGoal, Repeat, TimesOfDay, FiniteGoal, Other }
