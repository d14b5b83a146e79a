package com.brivirel.productive.data.model

/**
 * Status of a record; value is the number stored in records.status (0 DONE, 1 SKIPPED, 7 PAUSE,
 * 2 to 6 the states not yet actioned).
 */
enum class Status(val value: Int) {
    DONE(0),
    SKIPPED(1),
    TODO(2),
    NEW(3),
    LATE(4),
    MISSED(5),
    STRIKE(6),
    PAUSE(7),
}

inline val Status.isActionable: Boolean
    /**
     * Only PAUSE is not actionable; DONE and SKIPPED still count as actionable.
     */
    inline get() = this != Status.PAUSE

inline val Status.isActioned : Boolean
    get() = this == Status.DONE || this == Status.SKIPPED
