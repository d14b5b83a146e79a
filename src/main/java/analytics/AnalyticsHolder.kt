package analytics

import amplitude.AmplitudeModule

/**
 * Holds the Amplitude module once an init flow has started it.
 */
object AnalyticsHolder {
    @JvmStatic
    var amplitude: AmplitudeModule? = null
}
