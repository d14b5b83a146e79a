/*
 * When invoked, returns a Moshi adapter chosen by kind: 0 for string-to-string maps, any other
 * value for ErrorResponse.
 */
package app.auth

import com.dormevan.oracle.models.ErrorResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class ErrorAdapterProvider(private val moshi: Moshi, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> moshi.adapter<Map<String, String>>()
            else -> moshi.adapter<ErrorResponse>()
        }
}
