/*
 * Supplies a Moshi adapter on each invocation, picking CallbackResponse when kind is 0 and
 * OracleResponse for every other kind value.
 */
package app.auth

import com.dormevan.oracle.impl.authentication.CallbackResponse
import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class ResponseAdapterProvider(private val moshi: Moshi, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> moshi.adapter<CallbackResponse>()
            else -> moshi.adapter<OracleResponse>()
        }
}
