/*
 * Immutable pair of an error code and a message, both non-null strings.
 */
package app.billing

data class MonopolyError(
    val code: String,
    val message: String
)
