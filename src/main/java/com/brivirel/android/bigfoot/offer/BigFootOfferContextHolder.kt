/*
 * Holds the state of one offer screen session and forwards its analytics events to BigFoot,
 * tagging every event with the same Series. The series starts with a random UUID id and the OFFER
 * type. withType, withId and withParams return the holder for chaining and change the offer type,
 * the series id or the series params. offerType decides whether shown and closed are reported as
 * regular offer events or as cancel-survey events. purchaseStarted stores the product id that
 * validation needs: validation reports nothing until a purchase has started.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

@Keep
class BigFootOfferContextHolder {
    /**
     * A var so that withId can replace it with a copy; events sent after that carry the new id.
     */
    var series = Series(
        UUID.randomUUID().toString(),
        SeriesType.OFFER
    )

    var offerType = OfferType.DEFAULT
    /**
     * Set only by purchaseStarted; purchaseFailed and purchaseFinished take their own productId
     * argument and leave this field unchanged.
     */
    private var productId: String? = null

    fun offerClosed(screenId: String, source: String) {
        // Holders configured with withType(CANCEL_SURVEY) report cancel-survey events instead of
        // offer events.
        when (offerType) {
            OfferType.DEFAULT -> BigFoot.offerClosed(screenId, source, series)
            OfferType.CANCEL_SURVEY -> BigFoot.cancelSurveyClosed(screenId, source, series)
        }
    }

    fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) {
        when (offerType) {
            OfferType.DEFAULT -> BigFoot.offerShown(screenId, marketingContext, source, series)
            OfferType.CANCEL_SURVEY -> BigFoot.cancelSurveyShown(screenId, marketingContext, source, series)
        }
    }

    fun purchaseFailed(
        productId: String?,
        price: String?,
        currency: String?,
        responseCode: Int,
        errMsg: String?,
        errName: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFoot.purchaseFailed(
            code = responseCode,
            errMsg = errMsg,
            productId = productId,
            price = price,
            currency = currency,
            errName = errName,
            source = source,
            contextData = marketingContext,
            series = series
        )
    }

    fun purchaseStarted(
        product: PurchaseEvent.Started.Product,
        price: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        productId = product.productId
        BigFoot.purchaseStarted(
            product = product,
            price = price,
            source = source,
            contextData = marketingContext,
            series = series
        )
    }

    fun purchaseFinished(
        productId: String,
        price: String?,
        currency: String?,
        transactionId: String,
        state: PurchaseEvent.Finished.State,
        orderId: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFoot.purchaseFinished(
            productId = productId,
            price = price,
            currency = currency,
            purchaseId = transactionId,
            purchaseState = state,
            orderId = orderId,
            source = source,
            contextData = marketingContext,
            series = series
        )
    }

    fun validation(
        result: VerificationResult,
        mainSubscription: SubscriptionVerification?,
        source: String
    ): Boolean {
        // Returns false without sending an event when purchaseStarted was never called on this
        // holder.
        if (productId == null) return false

        // Only VALID results must contain the started product; other statuses are reported as they
        // are. For example, a VALID result whose in-apps and subscriptions both lack the stored
        // product id returns false.
        if (result.status == Status.VALID && !checkResult(result)) return false

        val data = com.brivirel.android.bigfoot.BigFootMapper.toValidation(result, mainSubscription)
        // Holds the user info mapped from the verification, or an empty UserInfo when
        // purchasesVerification or its user is null.
        val purchaseId =
            result.purchasesVerification?.user?.let { com.brivirel.android.bigfoot.BigFootMapper.toUserInfo(it) }
                ?: com.brivirel.bigfoot.model.events.validation.UserInfo(emptyList())

        BigFoot.validation(data, purchaseId, source, series)
        return true
    }

    fun withType(screenType: OfferType): BigFootOfferContextHolder {
        offerType = screenType
        return this
    }

    fun withId(id: String): BigFootOfferContextHolder {
        series = series.copy(id = id)
        return this
    }

    fun withParams(params: Map<String, String>): BigFootOfferContextHolder {
        // Writes each entry into the current series' params map in place, overwriting values for
        // keys that already exist.
        params.forEach { (key, value) ->
            series.params[key] = value
        }
        return this
    }

    private fun checkResult(result: VerificationResult): Boolean {
        // Matching needs exact equality with the stored product id, and a match in either in-apps
        // or subscriptions is enough.
        val foundIam = result.purchasesVerification?.inapps?.find { it.productId == productId }
        val foundSubscription =
            result.purchasesVerification?.subscriptions?.find { it.productId == productId }

        return foundIam != null || foundSubscription != null
    }
}
