/*
 * Supplies the Google verify and track method paths that the server API uses.
 */
package com.brivirel.android.billing.gp.init.api

class TMServerApi : com.brivirel.android.billing.abstraction.init.api.TMServerApi {
    override val verifyMethod = "v2/google/verify"
    override val trackMethod = "v3/google/track"

    companion object
}
