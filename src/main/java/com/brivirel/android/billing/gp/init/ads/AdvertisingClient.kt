/*
 * Reads the Google Play services advertising id and limit-ad-tracking flag for the billing
 * abstraction.
 */
package com.brivirel.android.billing.gp.init.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Advertising client backed by the Google Play services advertising id.
 */
class AdvertisingClient : com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient {
    override fun getId(context: Context) = AdvertisingIdClient.getAdvertisingIdInfo(context).id

    /**
     * This fetches the advertising info again rather than reusing the result from getId, so the
     * two values come from separate lookups.
     */
    override fun isLimitAdTrackingEnabled(context: Context): Boolean =
        AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
}
