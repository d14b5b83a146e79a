/*
 * Parcelable id whose value defaults to -1; of simply calls the constructor.
 */
package com.brivirel.productive.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class InvalidId(override val _v: Long = -1L): NonNullId(_v), Parcelable {
    companion object {
        fun of(v: Long): InvalidId = InvalidId(v)
    }
}
