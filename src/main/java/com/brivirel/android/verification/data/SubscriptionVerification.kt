/*
 * Describes one subscription's verification result as a `Verification`. It holds the product id,
 * status, active flag, purposes, payment processor and optional data and product details.
 * Hand-written `componentN`, `copy`, `equals`, `hashCode` and `toString` give it data-class
 * behaviour over only the fields it keeps, so destructuring, copying, comparing and printing all
 * agree on which values count.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import billing.BillingType
import billing.OfferDetails

/**
 * The billing type and offer details are accepted but not kept; their accessors always return null
 * and they take no part in equality.
 */
@Keep
class SubscriptionVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    billingType: BillingType,
    override val purposes: List<Any>,
    override val paymentProcessor: String = "google",
    override val data: SubscriptionVerificationData? = null,
    override val product: ProductDetails? = null,
    offerDetails: OfferDetails? = null
) : Verification {

    /**
     * The nine `componentN` functions follow the constructor's parameter order, so `val (id,
     * status, active) = v` destructures as it would for a data class, and the fourth and ninth
     * slots still exist but give null.
     */
    operator fun component1(): String {
        return productId
    }

    operator fun component2(): Status {
        return validationStatus
    }

    operator fun component3(): Boolean {
        return isActive
    }

    operator fun component4(): BillingType? {
        return null
    }

    operator fun component5(): List<Any> {
        return purposes
    }

    operator fun component6(): String {
        return paymentProcessor
    }

    operator fun component7(): SubscriptionVerificationData? {
        return data
    }

    operator fun component8(): ProductDetails? {
        return product
    }

    operator fun component9(): OfferDetails? {
        return null
    }

    /**
     * `billingType` has no default, so every call must pass one even though it is dropped.
     * `offerDetails` defaults to null rather than to anything taken from this instance. For
     * example, `copy(billingType = t, isActive = false)` yields an instance equal to this one
     * except for `isActive`.
     */
    fun copy(
        productId: String = this.productId,
        validationStatus: Status = this.validationStatus,
        isActive: Boolean = this.isActive,
        billingType: BillingType,
        purposes: List<Any> = this.purposes,
        paymentProcessor: String = this.paymentProcessor,
        data: SubscriptionVerificationData? = this.data,
        product: ProductDetails? = this.product,
        offerDetails: OfferDetails? = null
    ): SubscriptionVerification {
        return SubscriptionVerification(
            productId,
            validationStatus,
            isActive,
            billingType,
            purposes,
            paymentProcessor,
            data,
            product,
            offerDetails
        )
    }

    fun getOfferDetails(): OfferDetails? {
        return null
    }

    override fun getBillingType(): BillingType? {
        return null
    }

    /**
     * The fields are checked in constructor order. `data` and `product` use their own `equals`,
     * and `purposes` is compared as a list, element by element and in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionVerification) return false
        if (productId != other.productId) return false
        if (validationStatus != other.validationStatus) return false
        if (isActive != other.isActive) return false
        if (purposes != other.purposes) return false
        if (paymentProcessor != other.paymentProcessor) return false
        if (data != other.data) return false
        if (product != other.product) return false
        return true
    }

    /**
     * The same seven fields as in `equals` are folded in the same order with multiplier 31, so
     * equal instances always hash alike. A null `data` or `product` adds 0.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + validationStatus.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + purposes.hashCode()
        result = 31 * result + paymentProcessor.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        return result
    }

    /**
     * `billingType` and `offerDetails` are written as the literal text `null`, matching what their
     * accessors return.
     */
    override fun toString(): String {
        return "SubscriptionVerification(productId=$productId, validationStatus=$validationStatus" +
            ", isActive=$isActive, billingType=null, purposes=$purposes, paymentProcessor=" +
            "$paymentProcessor, data=$data, product=$product, offerDetails=null)"
    }
}
