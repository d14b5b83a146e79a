/*
 * Supplies a Moshi adapter chosen by kind: 0 gives an adapter for Any, while 1 and every other
 * value give one for OracleResponse.
 */
package oracle

import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
internal class AdapterProvider(
    val moshi: Moshi,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> moshi.adapter<Any>()
            1 -> moshi.adapter<OracleResponse>()
            else -> moshi.adapter<OracleResponse>()
        }
    }
}
