package app.triggers

/** A trigger of the session tracker's list that is due: [trigger] is its tag. */
class TriggerEvent(@JvmField val trigger: String)
