package com.brivirel.productive.data.model

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.DrawableRes
import functional.Outcome
import functional.ProductSpec
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrawableResId(override val v: String): NonEmptyString(v), Parcelable {
    companion object {
        // Resolves the resource name of the given drawable; empty when the lookup fails.
        fun of(@DrawableRes resId: Int, resources: Resources): Outcome<DrawableResId> =
            ProductSpec.catching {
                // getResourceName throws Resources.NotFoundException for an unknown resId, which
                // is why the call sits inside catching.
                resources.getResourceName(resId)
            }.toOutcome().map { DrawableResId(it!!) }
    }
}
