package app.billing

/**
 * Possible proration modes to apply on a purchase line of the entitlement.
 */
enum class ProrationMode {
    /**
     * The purchase/offer should be replaced in such a way that the user will be charged the full
     * price of the new purchase immediately, and the billing cycle will be reset.
     */
    CHARGE_FULL_PRICE,

    /**
     * The purchase/offer should be replaced in such a way that the user will be charged a prorated
     * price for the remaining days, and the billing cycle will remain the same.
     */
    CHARGE_PRORATED_PRICE,

    /**
     * When the new subscription time period starts, execute the purchase/offer and charge full
     * price.
     */
    DEFERRED,

    /**
     * Replacement takes effect immediately, and the remaining time will be prorated and credited
     * to the user.
     */
    WITHOUT_PRORATION,

    /**
     * The purchase/offer should be replaced in such a way that the credit for the remaining time
     * will be prorated and added to the user's subscription as new recurrence time while
     * subscription period will remain the same.
     */
    WITH_TIME_PRORATION;

    // Integer value the billing client uses for each mode.
    internal fun toBillingClientValue(): Int =
        when (this) {
            // Values do not follow declaration order, so ordinal cannot stand in for them:
            // CHARGE_FULL_PRICE has ordinal 0 but sends 5. Each value must equal the billing
            // client's constant, and a new enum entry will not compile until the exhaustive when
            // gets a branch.
            CHARGE_FULL_PRICE -> 5
            CHARGE_PRORATED_PRICE -> 2
            DEFERRED -> 6
            WITHOUT_PRORATION -> 3
            WITH_TIME_PRORATION -> 1
        }
}
