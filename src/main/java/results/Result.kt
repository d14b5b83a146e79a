package results

import com.dormevan.networking.NetworkError

/** Outcome of an Oracle call: the decoded value or the network error that stopped it. */
sealed class Result<out V> {
    data class Success<out V>(val value: V) : Result<V>()

    data class Failure(val error: NetworkError<*>) : Result<Nothing>()

    inline fun <R> fold(onSuccess: (V) -> R, onError: (NetworkError<*>) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onError(error)
    }
}
