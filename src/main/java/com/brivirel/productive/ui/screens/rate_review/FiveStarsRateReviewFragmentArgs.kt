/*
 * Carries a RateReview between the navigation Bundle and a typed args object under the single key
 * "rateReview". toBundle writes it as a Parcelable, and fromBundle reverses this. A missing key or
 * a null value makes fromBundle throw IllegalArgumentException instead of returning a holder.
 */
package com.brivirel.productive.ui.screens.rate_review

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.util.proposal.proposals.RateReview
import java.io.Serializable

data class FiveStarsRateReviewFragmentArgs(
        @JvmField val rateReview: RateReview
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("rateReview", rateReview)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FiveStarsRateReviewFragmentArgs {
            // Set before any read so the Bundle can resolve the app's own Parcelable class when it
            // unmarshals the value.
            bundle.setClassLoader(FiveStarsRateReviewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("rateReview")) {
                throw IllegalArgumentException("Required argument \"rateReview\" is missing and does not have an android:defaultValue")
            }

            // This tests the declared class, not the stored value, so its outcome is the same for
            // every bundle.
            if (!Parcelable::class.java.isAssignableFrom(RateReview::class.java) && !Serializable::class.java.isAssignableFrom(RateReview::class.java)) {
                throw UnsupportedOperationException(RateReview::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // Because the cast is nullable, a present-but-null entry passes through here and
                // is rejected on the next line.
                val rateReview = bundle.get("rateReview") as RateReview?
                if (rateReview == null) {
                    throw IllegalArgumentException("Argument \"rateReview\" is marked as non-null but was passed a null value.")
                } else {
                    return FiveStarsRateReviewFragmentArgs(rateReview)
                }
            }
        }
    }
}
