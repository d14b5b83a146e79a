/*
 * Holds one challenge's progress as of a given date, derives the day number, last day and
 * completion from the stored fields, and writes itself to a Parcel by hand. writeToParcel and
 * Creator.createFromParcel handle the same twelve values in the same order, so a field added,
 * removed or moved in one must change in the other. The companion holds the view's name and its
 * column names as string constants.
 */
package com.brivirel.productive.data.model.view

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

data class ChallengeStatusView(
    val challengeId: ValidId,
    val presetId: ValidId,
    val title: StringResId,
    val background: DrawableResId,
    val isPremium: Boolean,
    val start: LocalDate,
    val date: LocalDate,
    val duration: Int,
    val sortOrder: Int,
    val doneCount: Int,
    val totalCount: Int,
    val bet: Boolean
) : Parcelable {

    /**
     * True when the two counts are equal, so a challenge with zero done and zero total also counts
     * as done.
     */
    fun isDone() = doneCount == totalCount

    /**
     * Counts days from 1: date equal to start gives 1, date two days after start gives 3, and a
     * date before start gives zero or a negative number.
     */
    fun currentDay(): Int = ChronoUnit.DAYS.between(start, date).toInt() + 1

    /**
     * The last day within the challenge: duration 30 gives start plus 29 days, and duration 0
     * gives the day before start.
     */
    fun endInclusive(): LocalDate = start.plusDays(duration - 1L)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(challengeId) {
            writeToParcel(dest, flags)
        }
        with(presetId) {
            writeToParcel(dest, flags)
        }
        with(title) {
            writeToParcel(dest, flags)
        }
        with(background) {
            writeToParcel(dest, flags)
        }
        // Booleans go out as 1 or 0; Int.toBoolean in the companion reads any nonzero value back
        // as true.
        dest.writeInt(isPremium.toInt())
        // Dates are written as Serializable objects, and createFromParcel casts them back to
        // LocalDate.
        dest.writeSerializable(start)
        dest.writeSerializable(date)
        dest.writeInt(duration)
        dest.writeInt(sortOrder)
        dest.writeInt(doneCount)
        dest.writeInt(totalCount)
        dest.writeInt(bet.toInt())
    }

    private fun Boolean.toInt(): Int = if (this) 1 else 0

    class Creator : Parcelable.Creator<ChallengeStatusView> {
        override fun createFromParcel(source: Parcel): ChallengeStatusView {
            val challengeId = ValidId.CREATOR.createFromParcel(source)
            val presetId = ValidId.CREATOR.createFromParcel(source)
            val title = StringResId.CREATOR.createFromParcel(source)
            // Reads the value written by DrawableResId's own writeToParcel above, through a
            // creator obtained from kotlinx.parcelize rather than a CREATOR field.
            val background = kotlinx.parcelize.parcelableCreator<DrawableResId>().createFromParcel(source)
            val isPremium = source.readInt().toBoolean()
            // The cast throws ClassCastException if the read order drifts from the write order and
            // another value sits in this slot.
            val start = source.readSerializable() as LocalDate
            val date = source.readSerializable() as LocalDate
            val duration = source.readInt()
            val sortOrder = source.readInt()
            val doneCount = source.readInt()
            val totalCount = source.readInt()
            val bet = source.readInt().toBoolean()
            return ChallengeStatusView(
                challengeId,
                presetId,
                title,
                background,
                isPremium = isPremium,
                start,
                date,
                duration,
                sortOrder,
                doneCount,
                totalCount,
                bet
            )
        }

        override fun newArray(size: Int): Array<ChallengeStatusView?> = arrayOfNulls(size)
    }

    companion object {
        const val VIEW_NAME = "challengeStatusView"

        const val COLUMN_CHALLENGE_ID = "challengeId"
        const val COLUMN_PRESET_ID = "presetId"
        const val COLUMN_TITLE = "title"
        const val COLUMN_BACKGROUND = "background"
        const val COLUMN_IS_PREMIUM = "isPremium"
        const val COLUMN_START = "start"
        const val COLUMN_DATE = "date"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_SORT_ORDER = "sortOrder"
        const val COLUMN_DONE_COUNT = "doneCount"
        const val COLUMN_TOTAL_COUNT = "totalCount"
        const val COLUMN_BET = "bet"

        private fun Int.toBoolean(): Boolean = this != 0

        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeStatusView> = Creator()
    }
}
