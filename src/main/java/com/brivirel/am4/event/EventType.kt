package com.brivirel.am4.event

/**
 * The kinds of events AM4 keeps for its rules: the app's own (custom) events, the spots the app
 * reaches and the campaigns shown. Written from the rules that read them.
 */
enum class EventType {
    CUSTOM,
    SPOT,
    CAMPAIGN,
}
