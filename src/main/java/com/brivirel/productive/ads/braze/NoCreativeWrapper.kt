/*
 * Wraps a NoCreative so it can be passed as a Parcelable, handing all parcel reading and writing
 * to the wrapped object.
 */
package com.brivirel.productive.ads.braze

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.brivirel.braze.nocreative.NoCreative

@SuppressLint("ParcelCreator")
data class NoCreativeWrapper(val noCreative: NoCreative) :Parcelable {
    class ParcelCreator(): Parcelable.Creator<NoCreativeWrapper> {
        override fun createFromParcel(parcel: Parcel): NoCreativeWrapper {
            // Uses this class's loader so the nested parcelable's class can be found; the !!
            // throws if the parcel held null.
            val noCreative = parcel.readParcelable<NoCreative>(NoCreativeWrapper::class.java.classLoader)
            return NoCreativeWrapper(noCreative!!)
        }

        override fun newArray(size: Int): Array<NoCreativeWrapper?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR = ParcelCreator()
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(noCreative, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
