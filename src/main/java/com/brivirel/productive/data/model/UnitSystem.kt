package com.brivirel.productive.data.model

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

/**
 * This is resolved from an ordinal string, so reordering entries changes how existing values map.
 */
enum class UnitSystem {
    IMPERIAL,
    METRIC,
    GENERIC;

    companion object {
        // Falls back to METRIC when no system has the given ordinal
        fun valueOfSafe(ordinal: String?): UnitSystem =
            when (val unitSystem = values().find { it.ordinal == ordinal?.toIntOrNull() }.toOption()) {
                is Some -> unitSystem.value
                is None -> METRIC
            }
    }
}
