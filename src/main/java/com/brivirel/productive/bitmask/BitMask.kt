/*
 * Wraps a Long bit mask so it can travel in a Parcel.
 */
package com.brivirel.productive.bitmask

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BitMask(@JvmField val value: Long) : Parcelable
