package app.paywall

/**
 * Paywall screens by their id (the remote screen keys); written from its caller (the paywall marks
 * the first-habit offer as shown).
 */
enum class PaywallScreen(val screenId: String) {
    LTO_HABIT("LTO_Habit"),
}
