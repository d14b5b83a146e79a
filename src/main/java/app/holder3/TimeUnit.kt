package app.holder3

/** The unit of a tracker's [RetentionDuration] (written from its caller: only the third-party one is named). */
enum class TimeUnit { DEFINED_BY_THIRD_PARTY }
