package com.brivirel.productive.data.model

import Ch.s
import w3.m_2
import w3.p_2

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
            when (val unitSystem = values().find { it.ordinal == ordinal?.toIntOrNull() }.s()) {
                is p_2 -> unitSystem.a
                is m_2 -> METRIC
            }
    }
}
