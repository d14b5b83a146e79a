/*
 * Each call to invoke builds a Moshi JSON adapter for Any from the held Moshi instance.
 */
package app.json.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

class MoshiAdapterProvider(
    val moshi: Moshi,
    @JvmField val index: Int
) : Function0<JsonAdapter<Any>> {
    /**
     * The reified adapter extension needs this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): JsonAdapter<Any> =
        when (index) {
            0 -> moshi.adapter<Any>()
            else -> moshi.adapter<Any>()
        }
}
