/*
 * Tracking context: a trigger name, an optional first-paywall flag and optional extra params that
 * default to null.
 */
package app.billing

import app.codec.tertiary.PicoEventParams

data class TrackingData(
    val trigger: String,
    val isFirstPaywall: Boolean?,
    val additionalInfo: PicoEventParams? = null
)
