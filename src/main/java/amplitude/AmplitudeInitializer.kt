package amplitude

/**
 * The Amplitude module as the consent manager's delegate.
 */
class AmplitudeInitializer : AmplitudeModule()
