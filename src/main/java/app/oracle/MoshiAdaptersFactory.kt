/*
 * Supplies a Moshi JSON adapter on demand. kind chooses the model: 0 gives an adapter for
 * ErrorResponse, and any other value gives one for GiftCodeRedemptionRequest.
 */
package app.oracle

import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.brimedex.requests.GiftCodeRedemptionRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class MoshiAdaptersFactory(
    private val moshi: Moshi,
    private val kind: Int,
) : () -> JsonAdapter<*> {
    override fun invoke(): JsonAdapter<*> =
        when (kind) {
            0 -> moshi.adapter<ErrorResponse>()
            else -> moshi.adapter<GiftCodeRedemptionRequest>()
        }
}
