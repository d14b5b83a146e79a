/*
 * Turns a navigation Bundle into a typed holder for the one required rateReview argument, and back
 * again. toBundle stores the value as a Parcelable under the key "rateReview", and fromBundle
 * reads that same key, so the two strings must stay identical. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.brivirel.productive.ui.screens.rate_review

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.util.proposal.proposals.FiveSmilesRateReview
import java.io.Serializable

data class FiveSmilesRateReviewFragmentArgs(
        @JvmField val rateReview: FiveSmilesRateReview
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("rateReview", rateReview)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FiveSmilesRateReviewFragmentArgs {
            // The Bundle needs the app class loader before it unparcels a custom type, or reading
            // rateReview can fail to find the class.
            bundle.setClassLoader(FiveSmilesRateReviewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("rateReview")) {
                throw IllegalArgumentException("Required argument \"rateReview\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(FiveSmilesRateReview::class.java) && !Serializable::class.java.isAssignableFrom(FiveSmilesRateReview::class.java)) {
                throw UnsupportedOperationException(FiveSmilesRateReview::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The nullable cast lets a stored null reach the check below, while a value of any
                // other type throws ClassCastException here.
                val rateReview = bundle.get("rateReview") as FiveSmilesRateReview?
                if (rateReview == null) {
                    throw IllegalArgumentException("Argument \"rateReview\" is marked as non-null but was passed a null value.")
                } else {
                    return FiveSmilesRateReviewFragmentArgs(rateReview)
                }
            }
        }
    }
}
