package auth

import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest

/**
 * Stands in for the old login server (the old auth SDK's login-service, which no one serves here):
 * it keeps each password-reset request it is sent and answers that the mail went out.
 */
object LoginServiceStandIn {
    val resetRequests = mutableListOf<String>()

    internal suspend fun forgotPassword(request: ForgotPasswordRequest) {
        resetRequests += request.email
    }
}
