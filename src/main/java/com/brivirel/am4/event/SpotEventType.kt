package com.brivirel.am4.event

/**
 * How a spot event came about; the spot rules count only the spots the app reached directly.
 */
enum class SpotEventType(val type: String) {
    DIRECT("direct"),
}
