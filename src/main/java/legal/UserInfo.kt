package legal

/**
 * Represents the user's information regarding agreed terms of service and privacy notice versions.
 *
 * @property lastAcceptedTosVersion The version of the last accepted Terms of Service.
 * @property lastAcknowledgedPnVersion The version of the last acknowledged Privacy Notice.
 */
data class UserInfo(
    val lastAcceptedTosVersion: String?,
    val lastAcknowledgedPnVersion: String?,
)
