package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

/** How a rule compares the actual count or value with the required one. */
@Keep
enum class Comparation {
    GREATER,
    GREATER_OR_EQUAL,
    LESS,
    LESS_OR_EQUAL,
    EQUAL,
    NOT_EQUAL,
}
