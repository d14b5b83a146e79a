package com.brivirel.productive.data.model

inline val Status.isActionable: Boolean
    /**
     * Only PAUSE is not actionable; DONE and SKIPPED still count as actionable.
     */
    inline get() = this != Status.PAUSE

inline val Status.isActioned : Boolean
    get() = this == Status.DONE || this == Status.SKIPPED
