/*
 * Describes why a network call failed: an I/O error, a timeout, a JSON parsing error, another
 * throwable, or an HTTP status with a typed error body. Only HttpError uses E, and Nothing lets
 * the other cases fit any NetworkError<E>.
 */
package com.dormevan.networking

import androidx.annotation.Keep
import java.io.IOException
import java.net.SocketTimeoutException

@Keep
sealed class NetworkError<out E> {
    data class IOError(val exception: IOException) : NetworkError<Nothing>()
    data class Timeout(val exception: SocketTimeoutException) : NetworkError<Nothing>()
    data class HttpError<out E>(val httpCode: Int, val data: E) : NetworkError<E>()
    data class JsonParsingError(val exception: Exception, val message: String?) :
        NetworkError<Nothing>() {
        constructor(exception: Exception) : this(exception, null)
    }

    data class Unknown(val throwable: Throwable) : NetworkError<Nothing>()
}
