package com.dormevan.monopoly

/**
 * The unit of a [Period]; written from Period's callers (the web paywall lowercases its name).
 */
enum class TimeUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
