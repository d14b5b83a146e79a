package uploadsettings

/** Upload timing in milliseconds: the period and the delays after a failed upload. */
sealed class UploadSettings(
    val uploadInterval: Long,
    val initialErrorDelay: Long,
    val maxErrorDelay: Long,
    val errorDelayFactor: Double,
) {
    class Default : UploadSettings(30_000L, 5_000L, 300_000L, 2.0)
}

/** How many stored events go in one packet. */
class UploadPolicy(val maxEventsPerPacket: Int = 100)
