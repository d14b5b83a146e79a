package consent

import amplitude.AmplitudeInitializer

/**
 * Passes consent changes to the Amplitude module set as its delegate.
 */
object ConsentManager {
    @JvmStatic
    var delegate: AmplitudeInitializer? = null
}
