/*
 * Gson maps the lowercase JSON strings to these constants.
 */
package com.brivirel.am4.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

@Keep
enum class PromotionalPushConsent {
    @b("authorized") AUTHORIZED,
    @b("denied") DENIED
}
