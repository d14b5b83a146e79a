/*
 * Lists the five states a subscription can be in.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
enum class SubscriptionStatus {
    ACTIVE, ON_HOLD, ON_PAUSE, ON_GRACE, CANCELLED
}
