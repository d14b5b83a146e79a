/*
 * Returns a new lookup of the Moshi adapter for maps from strings to arbitrary values on each
 * invocation.
 */
package app.auth

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class StringMapAdapterProvider(private val moshi: Moshi) : Function0<Any?> {
    override fun invoke(): Any? {
            return moshi.adapter<Map<String, Any>>()
        }
}
