/*
 * Describes a web paywall as a page link plus two string lists, and moves it between Android
 * components through Parcel. writeToParcel writes the link and then both lists, and CREATOR reads
 * them back in that same order, so the two must change together; WebUiPaywallConfigurator nests
 * this layout inside its own parcel. Equality and hashing go by content, so two instances built
 * from the same strings compare equal.
 */
package com.brivirel.productive.platforms.monorepo.oracle.entities

import android.os.Parcel
import android.os.Parcelable

class WebPaywall(
    val link: String,
    val productKeys: List<String>,
    val productIds: List<String>,
) : Parcelable {

    companion object {

        /**
         * Ready-made instance exposed as a static field for Java callers; both of its lists hold
         * four entries.
         */
        @JvmField
        val DEFAULT = WebPaywall(
            link = "https://paywall.example/v0-experiment/segment-1/index.html",
            productKeys = listOf(
                "weeklySkuDetails",
                "weeklySkuDetailsWithFreeTrial",
                "yearlySkuDetails",
                "yearlySkuDetailsWithFreeTrial",
            ),
            productIds = listOf(
                "productive_android.1w_t8",
                "productive_android.1w_t8_1w",
                "productive_android.1y_t60",
                "productive_android.1y_t60_1w",
            ),
        )

        @JvmField
        val CREATOR: Parcelable.Creator<WebPaywall> = object : Parcelable.Creator<WebPaywall> {

            override fun createFromParcel(parcel: Parcel): WebPaywall {
                // Each !! throws NullPointerException if the parcel held null at that slot, so a
                // misordered or partial parcel fails here instead of producing a null field.
                return WebPaywall(
                    link = parcel.readString()!!,
                    productKeys = parcel.createStringArrayList()!!,
                    productIds = parcel.createStringArrayList()!!,
                )
            }

            override fun newArray(size: Int): Array<WebPaywall?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeStringList(productKeys)
        dest.writeStringList(productIds)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebPaywall) return false

        if (link != other.link) return false
        if (productKeys != other.productKeys) return false
        if (productIds != other.productIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = link.hashCode()
        result = 31 * result + productKeys.hashCode()
        result = 31 * result + productIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebPaywall(link=$link, productKeys=$productKeys, productIds=$productIds)"
    }

}
