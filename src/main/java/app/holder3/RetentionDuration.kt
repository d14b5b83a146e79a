/*
 * Pairs a retention amount with its time unit and provides a default.
 */
package app.holder3

data class RetentionDuration(
    val value: Int,
    val timeUnit: TimeUnit
) {
    companion object {
        val DEFAULT = RetentionDuration(-1, TimeUnit.DEFINED_BY_THIRD_PARTY)
    }
}
