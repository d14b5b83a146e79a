package i3

/**
 * Policy to apply when a work request is at or over the quota.
 */
enum class OutOfQuotaPolicy {
    /**
     * A QuotaPolicy to indicate that the work request should also be enqueued as a
     * regular job request.
     */
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    /**
     * A QuotaPolicy to indicate that the work request should not be run if the app is
     * at or over quota.
     */
    DROP_WORK_REQUEST,
}
