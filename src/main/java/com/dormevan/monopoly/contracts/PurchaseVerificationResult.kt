package com.dormevan.monopoly.contracts

import app.billing.AvailableProducts
import app.billing.UserInfo
import app.codec.tertiary.PicoEventParams

/**
 * Represents the result of a purchase verification operation.
 */
sealed interface PurchaseVerificationResult {

    /**
     * The purchase verification was successful.
     * @property userInfo User information after the verification.
     * @property availableProducts Products available to the user after the verification.
     */
    data class Success(
        val userInfo: UserInfo,
        val availableProducts: AvailableProducts
    ) : PurchaseVerificationResult

    /**
     * The purchase verification succeeded, however some or all of the purchases are not valid.
     * @property message A human-readable message describing the error.
     * @property info Additional info related to the verification call.
     */
    data class InvalidPurchases(
        val message: String,
        val info: PicoEventParams = PicoEventParams()
    ) : PurchaseVerificationResult

    /**
     * The purchase verification failed.
     * @property message A human-readable message describing the error.
     * @property errorType The type of error that occurred.
     * @property info Additional information about the error.
     */
    data class Error(
        val message: String,
        val errorType: String?,
        val info: PicoEventParams
    ) : PurchaseVerificationResult
}
