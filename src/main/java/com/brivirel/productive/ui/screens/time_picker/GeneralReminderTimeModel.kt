/*
 * Holds a reminder time together with the tag of the request that asked for it and its reminder
 * type, and can be passed in a Parcel. writeToParcel and ParcelCreator must keep the same field
 * order: request tag, type name, then time as a Serializable.
 */
package com.brivirel.productive.ui.screens.time_picker

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.data.model.ReminderType
import org.threeten.bp.LocalTime

class GeneralReminderTimeModel(override val requestTag: String, val type: ReminderType, time: LocalTime) : TimeModel(requestTag, time),
    Parcelable {
    override var time: LocalTime

    init {
        this.time = time
    }

    /**
     * Equality and hashCode use only type and time, so two models with different request tags
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GeneralReminderTimeModel) return false

        return type == other.type &&
                time == other.time
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeneralReminderTimeModel(type=$type, time=$time)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestTag)
        // The type is stored by enum name, so renaming a ReminderType constant stops parcels
        // written with the old name from being read.
        parcel.writeString(type.name)
        parcel.writeSerializable(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralReminderTimeModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GeneralReminderTimeModel> {
        override fun createFromParcel(`in`: Parcel): GeneralReminderTimeModel {
            // Reads fields in the order writeToParcel writes them: tag, type name, then time. A
            // null name fails at the !! and an unknown name throws in valueOf.
            return GeneralReminderTimeModel(`in`.readString()!!, ReminderType.valueOf(`in`.readString()!!), `in`.readSerializable() as LocalTime)
        }

        override fun newArray(size: Int): Array<GeneralReminderTimeModel?> {
            return arrayOfNulls(size)
        }
    }
}
