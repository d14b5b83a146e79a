package app.crypto2

/**
 * The in-house either-like result (com.dormevan.core.functional) that the app's Result imports
 * name: a Success holding a value or a Failure holding an error, error type first.
 */
sealed class Result<out E, out V> {
    data class Success<out V>(@JvmField val value: V) : Result<Nothing, V>()

    data class Failure<out E>(@JvmField val error: E) : Result<E, Nothing>()

    /** Maps the value of a Success; a Failure is returned as it is. */
    inline fun <R> map(transform: (V) -> R): Result<E, R> =
        when (this) {
            is Success -> Success(transform(value))
            is Failure -> this
        }
}

/** Maps the error of a Failure; a Success is returned as it is. */
inline fun <E, V, F> Result<E, V>.mapError(transform: (E) -> F): Result<F, V> =
    when (this) {
        is Result.Success -> this
        is Result.Failure -> Result.Failure(transform(error))
    }

/** Runs [action] on the value of a Success and returns the result unchanged. */
inline fun <E, V> Result<E, V>.onSuccess(action: (V) -> Unit): Result<E, V> {
    if (this is Result.Success) action(value)
    return this
}

/** Runs [action] on the error of a Failure and returns the result unchanged. */
inline fun <E, V> Result<E, V>.onFailure(action: (E) -> Unit): Result<E, V> {
    if (this is Result.Failure) action(error)
    return this
}
