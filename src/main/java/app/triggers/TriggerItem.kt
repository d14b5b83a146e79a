package app.triggers

/**
 * One trigger of the session tracker's list (its session_trigger_model row): [tag] names it, and it
 * fires once, at the first session start whose count in [intervalUnit] (1 sessions, 2 days, the
 * first session's day being day 1) passes [startOffset].
 */
data class TriggerItem(val tag: String, val startOffset: Long, val intervalUnit: Long)
