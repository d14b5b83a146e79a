package installreferrer

/**
 * The install referrer details read from the Play Store, with the time the read took
 * ([fetchDurationMillis], milliseconds from the start of the read to its answer).
 */
data class InstallReferrerInfo(
    val fetchDurationMillis: Long,
    val installReferrer: String?,
    val installVersion: String?,
    val googlePlayInstantParam: Boolean,
    val installBeginTimestampSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val referrerClickTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
)
