/*
 * Three named outcomes for an install attempt: success, failure, retry.
 */
package app.providerinstaller

enum class InstallOutcome {
    SUCCESS,
    FAILURE,
    RETRY
}
