/*
 * A Parcelable survey proposal that carries no data: it writes one int marker and builds a fresh
 * instance when read back.
 */
package com.brivirel.productive.util.proposal.proposals.subscription

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.proposals.Proposal

class CancelSurvey() : Proposal("Cancel Survey", 2), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads exactly this one int, so the write and read sides must stay in
        // step.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelSurvey> = CancelSurveyCreator()
    }

    class CancelSurveyCreator : Parcelable.Creator<CancelSurvey> {
        override fun createFromParcel(parcel: Parcel): CancelSurvey {
            parcel.readInt()
            return CancelSurvey()
        }

        override fun newArray(size: Int) = arrayOfNulls<CancelSurvey>(size)
    }
}
