package app.holder3

/**
 * Privacy category of a tracker. Consent is stored per category under the constant's name, so the
 * names must not change.
 */
enum class Category {
    TECHNICAL,
    ANALYTICS,
    PROFILING,
}
