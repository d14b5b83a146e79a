package i3

/**
 * The type of network required for work to run.
 */
enum class NetworkType {
    /**
     * A network type that does not matter.
     */
    NOT_REQUIRED,

    /**
     * Any working network connection.
     */
    CONNECTED,

    /**
     * A connected network that is not metered.
     */
    UNMETERED,

    /**
     * A connected network which is not roaming.
     */
    NOT_ROAMING,

    /**
     * A network which is considered metered.
     */
    METERED,

    /**
     * A network that is temporarily unmetered.
     */
    TEMPORARILY_UNMETERED,
}
