package events

/**
 * Holds the app's event sources; PlatformsInitializer starts its listening at every start.
 */
interface AppEventsHolder {
    fun startListeningEvents()
}
