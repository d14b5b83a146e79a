package errors

import kotlin.coroutines.cancellation.CancellationException

/** A sign-in failure of the old auth stack, by the step that failed (written from its callers). */
class AuthException(val category: ErrorCategory, cause: Throwable?, message: String?) : Exception(message, cause) {
    enum class ErrorCategory { PROFILE, JWT }
}

/** Runs [block]; whatever it throws (other than an AuthException or a cancellation) comes out as an AuthException of [category]. */
suspend fun <T> withErrorCategory(category: AuthException.ErrorCategory, block: suspend () -> T): T =
    try {
        block()
    } catch (e: AuthException) {
        throw e
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw AuthException(category, e, e.message)
    }
