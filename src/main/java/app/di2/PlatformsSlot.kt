package app.di2

/** The platform config slots that the platform SDKs are built with. */
class PlatformsSlot {
    /** Pico's slot: the base URL of the event collector the pipeline uploads to. */
    class PicoSlot(val baseUrl: String = "https://backend.example")
}
