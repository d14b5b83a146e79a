/*
 * Holds one challenge reminder row and makes it a Parcelable. writeToParcel and
 * CREATOR.createFromParcel are a matched pair that write and read the fields in one fixed
 * sequence. The companion also names the table and columns for the row.
 */
package com.brivirel.productive.data.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.StringArrayResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalTime

data class ChallengeReminderEntity(
    val id: ValidId,
    val presetId: ValidId,
    val type: ChallengeReminderType,
    val time: LocalTime,
    val titles: StringArrayResId,
    val descriptions: StringArrayResId,
) : Parcelable {
    /**
     * Parcel has no field names, so this write order must match createFromParcel exactly, or every
     * later read decodes the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        presetId.writeToParcel(dest, flags)
        // The enum travels as its constant name, so renaming a constant makes valueOf throw when
        // the parcel is read back.
        dest.writeString(type.name)
        dest.writeSerializable(time)
        titles.writeToParcel(dest, flags)
        descriptions.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TABLE_NAME = "challengeReminders"
        const val COLUMN_ID = "id"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_TYPE = "type"
        const val COLUMN_TIME = "time"
        const val COLUMN_TITLES = "titles"
        const val COLUMN_DESCRIPTIONS = "descriptions"

        /**
         * This is 8:30 PM, which differs from GeneralReminderEntity's evening default.
         */
        val DEFAULT_EVENING_TIME: LocalTime = LocalTime.of(20, 30)

        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeReminderEntity> {
            override fun createFromParcel(parcel: Parcel): ChallengeReminderEntity {
                return ChallengeReminderEntity(
                    ValidId.CREATOR.createFromParcel(parcel),
                    ValidId.CREATOR.createFromParcel(parcel),
                    ChallengeReminderType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as LocalTime,
                    StringArrayResId.CREATOR.createFromParcel(parcel),
                    StringArrayResId.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ChallengeReminderEntity>(size)
        }
    }
}
