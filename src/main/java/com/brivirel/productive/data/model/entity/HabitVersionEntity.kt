/*
 * Defines one stored habit version per row, keyed by its own id and indexed by habitId, and lets
 * that row travel between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order. The two must
 * therefore always change together: adding, removing or reordering a field in only one of them
 * shifts every later read. Enums are sent by name, booleans as 0/1 ints and the threeten dates as
 * Serializable objects.
 */
package com.brivirel.productive.data.model.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Entity(
    tableName = HabitVersionEntity.TABLE_NAME
)
/**
 * As a data class, equals and hashCode cover every field, including the mutable endInclusive. An
 * instance whose endInclusive is reassigned after being put in a hash-based collection can no
 * longer be found there.
 */
data class HabitVersionEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: ValidId,
    @ColumnInfo(name = COLUMN_HABIT_ID, index = true)
    val habitId: ValidId,
    @ColumnInfo(name = COLUMN_REPEAT)
    val repeat: Repeat,
    @ColumnInfo(name = COLUMN_REPEAT_MASK)
    val repeatMask: BitMask,
    @ColumnInfo(name = COLUMN_TIME_OF_DAY_MASK)
    val timeOfDayMask: BitMask,
    @ColumnInfo(name = COLUMN_ONE_TIME_DATE)
    val oneTimeDate: LocalDate,
    @ColumnInfo(name = COLUMN_START)
    val start: LocalDateTime,
    @ColumnInfo(name = COLUMN_END_INCLUSIVE)
    var endInclusive: LocalDateTime,
    @ColumnInfo(name = COLUMN_WITH_GOAL)
    val withGoal: Boolean,
    @ColumnInfo(name = COLUMN_UNIT)
    val unitOfMeasurement: UnitOfMeasurement,
    @ColumnInfo(name = COLUMN_GOAL)
    val goal: Int,
    @ColumnInfo(name = COLUMN_WITH_FINITE_GOAL)
    val withFiniteGoal: Boolean,
    @ColumnInfo(name = COLUMN_FINITE_TYPE)
    val finiteType: FiniteGoalType,
    @ColumnInfo(name = COLUMN_FINITE_GOAL)
    val finiteGoal: Long,
    @ColumnInfo(name = COLUMN_IS_LOCKED)
    val isLocked: Boolean
) : Parcelable {

    companion object {
        const val TABLE_NAME: String = "habitVersions"
        const val COLUMN_ID: String = "id"
        const val COLUMN_HABIT_ID: String = "habitId"
        const val COLUMN_REPEAT: String = "repeat"
        const val COLUMN_REPEAT_MASK: String = "repeatMask"
        const val COLUMN_TIME_OF_DAY_MASK: String = "timeOfDayMask"
        const val COLUMN_ONE_TIME_DATE: String = "oneTimeDate"
        const val COLUMN_START: String = "start"
        const val COLUMN_END_INCLUSIVE: String = "endInclusive"
        const val COLUMN_WITH_GOAL: String = "withGoal"
        const val COLUMN_UNIT: String = "unitOfMeasurement"
        const val COLUMN_GOAL: String = "goal"
        const val COLUMN_WITH_FINITE_GOAL: String = "withFiniteGoal"
        const val COLUMN_FINITE_TYPE: String = "finiteType"
        const val COLUMN_FINITE_GOAL: String = "finiteGoal"
        const val COLUMN_IS_LOCKED: String = "isLocked"

        @JvmField
        val CREATOR: Parcelable.Creator<HabitVersionEntity> = Creator()
    }

    class Creator : Parcelable.Creator<HabitVersionEntity> {
        override fun createFromParcel(parcel: Parcel): HabitVersionEntity {
            // Reads values in the same order that writeToParcel writes them. The ids are read
            // through ValidId.CREATOR directly because they were written without a class header,
            // while the masks use readParcelable to match writeParcelable. A null string makes the
            // !! throw. A name that is not a constant of its enum makes valueOf throw
            // IllegalArgumentException.
            return HabitVersionEntity(
                id = ValidId.CREATOR.createFromParcel(parcel),
                habitId = ValidId.CREATOR.createFromParcel(parcel),
                repeat = Repeat.valueOf(parcel.readString()!!),
                repeatMask = parcel.readParcelable(HabitVersionEntity::class.java.classLoader)!!,
                timeOfDayMask = parcel.readParcelable(HabitVersionEntity::class.java.classLoader)!!,
                oneTimeDate = parcel.readSerializable() as LocalDate,
                start = parcel.readSerializable() as LocalDateTime,
                endInclusive = parcel.readSerializable() as LocalDateTime,
                withGoal = parcel.readInt() != 0,
                unitOfMeasurement = UnitOfMeasurement.valueOf(parcel.readString()!!),
                goal = parcel.readInt(),
                withFiniteGoal = parcel.readInt() != 0,
                finiteType = FiniteGoalType.valueOf(parcel.readString()!!),
                finiteGoal = parcel.readLong(),
                isLocked = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size whose slots are all null.
         */
        override fun newArray(size: Int): Array<HabitVersionEntity?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // These calls write no class name, unlike writeParcelable below. The reader must
            // therefore call ValidId.CREATOR itself.
            id.writeToParcel(this, flags)
            habitId.writeToParcel(this, flags)
            writeString(repeat.name)
            writeParcelable(repeatMask, flags)
            writeParcelable(timeOfDayMask, flags)
            writeSerializable(oneTimeDate)
            writeSerializable(start)
            writeSerializable(endInclusive)
            // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (withGoal) 1 else 0)
            writeString(unitOfMeasurement.name)
            writeInt(goal)
            writeInt(if (withFiniteGoal) 1 else 0)
            writeString(finiteType.name)
            writeLong(finiteGoal)
            writeInt(if (isLocked) 1 else 0)
        }
    }
}
