package com.brivirel.productive.data.model

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.DrawableRes
import arrow.core.Either
import arrow.core.Option as Outcome
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrawableResId(override val v: String): NonEmptyString(v), Parcelable {
    companion object {
        // Resolves the resource name of the given drawable; empty when the lookup fails.
        fun of(@DrawableRes resId: Int, resources: Resources): Outcome<DrawableResId> =
            Either.catch {
                // getResourceName throws Resources.NotFoundException for an unknown resId, which
                // is why the call sits inside catching.
                resources.getResourceName(resId)
            }.getOrNone().map { DrawableResId(it!!) }
    }
}
