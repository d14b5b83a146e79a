/*
 * Maps the app's model types to the primitive values Room stores, and back again. Enums are found
 * by a stored value, ordinal or bit. Dates and times become epoch days, epoch seconds or seconds
 * of day in the device's default zone. Id and integer lists are stored as comma-separated strings.
 * All converters live in the companion with @JvmStatic, and the unannotated methods at the end
 * reuse the annotated ones under other names.
 */
package app.db.schema

import androidx.room.TypeConverter

import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId

import app.data.habit.ChangeResult
import arrow.core.Some

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * Room type converters. The DAO code calls them statically (TypeConverters.x) and keeps an
 * instance in a converters field.
 */
class TypeConverters {
    /**
     * Each enum reader uses first { }, which throws NoSuchElementException for a stored number
     * that no constant matches instead of returning null.
     */
    companion object {
        // Repeat

        @TypeConverter
        @JvmStatic fun repeatFromValue(value: Int): Repeat = Repeat.values().first { it.value == value }

        // UnitOfMeasurement

        @TypeConverter
        @JvmStatic fun unitOfMeasurementFromOrdinal(ordinal: Int): UnitOfMeasurement =
            UnitOfMeasurement.values().first { it.ordinal == ordinal }

        // FiniteGoalType

        @TypeConverter
        @JvmStatic fun finiteGoalTypeFromOrdinal(ordinal: Int): FiniteGoalType =
            FiniteGoalType.values().first { it.ordinal == ordinal }

        // ReminderType

        @TypeConverter
        @JvmStatic fun reminderTypeFromOrdinal(ordinal: Int): ReminderType =
            ReminderType.values().first { it.ordinal == ordinal }


        // Status

        @TypeConverter
        @JvmStatic fun statusFromValue(value: Int): Status = Status.values().first { it.value == value }

        // Time values

        @TypeConverter
        @JvmStatic fun localTimeFromSecondOfDay(value: Long): LocalTime = LocalTime.ofSecondOfDay(value)

        /**
         * Returns Int although the reader takes Long; a second of day is 0 to 86399, so it always
         * fits.
         */
        @TypeConverter
        @JvmStatic fun localTimeToSecondOfDay(value: LocalTime): Int = value.toSecondOfDay()

        @TypeConverter
        @JvmStatic fun localDateFromEpochDay(value: Long): LocalDate {
            // -1 is reserved: it reads as today's date, not as epoch day -1, so the same stored
            // row yields a different date on each day it is read.
            return if (value == -1L) {
                LocalDate.now()
            } else {
                LocalDate.ofEpochDay(value)
            }
        }

        @TypeConverter
        @JvmStatic fun localDateToEpochDay(value: LocalDate): Long = value.toEpochDay()

        @TypeConverter
        @JvmStatic fun localDateTimeFromEpochSecond(value: Long): LocalDateTime {
            // 0 is reserved the same way: it reads as the current moment, not the Unix epoch, so a
            // date-time that converts to 0 cannot be stored and read back.
            return if (value == 0L) {
                LocalDateTime.now()
            } else {
                // Other values become wall-clock time in the device's default zone at read time.
                // For example, 86400 reads as 1970-01-02T00:00 when that zone is UTC, and changing
                // the zone shifts what stored rows read as.
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(value),
                    ZoneId.systemDefault()
                )
            }
        }

        @TypeConverter
        @JvmStatic fun localDateTimeToEpochSecond(value: LocalDateTime): Long {
            // Uses the same default zone as the reader, so a value round-trips unless the zone
            // changes or the value converts to 0, e.g. 1970-01-01T00:00 in a UTC zone.
            return value.atZone(ZoneId.systemDefault()).toInstant().epochSecond
        }

        /**
         * Matches one exact bit; a value combining several bits matches no constant and throws.
         */
        @TypeConverter
        @JvmStatic fun timeOfDayFromBit(bit: Long): TimeOfDay = TimeOfDay.values().first { it.bit == bit }

        // Value classes to String

        @TypeConverter
        @JvmStatic fun stringToStringResId(string: String?): StringResId = StringResId(string!!)

        @TypeConverter
        @JvmStatic fun stringResIdToString(stringResId: StringResId): String = stringResId.v

        /**
         * The !! throws NullPointerException on a null column; the nullable parameter only lets
         * Room pass one in, as in the other String readers.
         */
        @TypeConverter
        @JvmStatic fun stringToDrawableResId(string: String?): DrawableResId = DrawableResId(string!!)

        @TypeConverter
        @JvmStatic fun drawableResIdToString(drawableResId: DrawableResId): String = drawableResId.v

        // BitMask to Long

        @TypeConverter
        @JvmStatic fun bitMaskToLong(value: BitMask): Long = value.value

        // ValidId to Long

        @TypeConverter
        @JvmStatic fun validIdToLong(validId: ValidId): Long = validId.v

        // String to NonEmptyString

        @TypeConverter
        @JvmStatic fun stringToNonEmptyString(string: String?): NonEmptyString = NonEmptyString(string!!)

        // Color to Int

        @TypeConverter
        @JvmStatic fun colorToInt(color: Color): Int = color.v

        // String to List<Int>

        @TypeConverter
        @JvmStatic fun stringToIntegerList(s: String?): ArrayList<Int> {
            // Splits on commas and drops any piece that is not an integer, so the wrapping commas
            // from listToString leave no entries: ",3,5," gives [3, 5] and "" gives [].
            return s!!.split(",").mapNotNull { it.toIntOrNull() }.let(::ArrayList)
        }

        // List<ValidId> and String

        @TypeConverter
        @JvmStatic fun listToString(list: List<Any?>): String = ",${list.joinToString(",")},"

        /**
         * Reads the format validIdListToString writes: ",4,7," splits into "", "4", "7", "". Each
         * piece that ValidId.of does not return as Some is dropped, and the rest are unwrapped
         * into a ChangeResult.
         */
        @TypeConverter
        @JvmStatic fun stringToValidIdList(s: String?): ChangeResult<ValidId> =
            s!!.split(",").map { ValidId.of(it) }.filterIsInstance<Some<ValidId>>()
                .map { it.value }.let(::ChangeResult)

        /**
         * Puts a comma before the first item and after the last one too, so every item sits
         * between two commas; items whose strings are 4 and 7 give ",4,7,", and no items give
         * ",,".
         */
        @TypeConverter
        @JvmStatic fun validIdListToString(list: ChangeResult<*>): String =
            ",${list.items.joinToString(",")},"

        // Names the DAO code calls for the same conversions.

        @JvmStatic fun fromId(id: ValidId): Long = validIdToLong(id)
        @JvmStatic fun fromValidId(id: ValidId): Long = validIdToLong(id)
        @JvmStatic fun idToLong(id: ValidId): Long = validIdToLong(id)
        /**
         * As with localDateTimeFromEpochSecond, 0 reads as the current moment.
         */
        @JvmStatic fun epochSecondToLocalDateTime(value: Long): LocalDateTime = localDateTimeFromEpochSecond(value)
        @JvmStatic fun longToLocalDateTime(value: Long): LocalDateTime = localDateTimeFromEpochSecond(value)
        @JvmStatic fun toLocalDateTime(value: Long): LocalDateTime = localDateTimeFromEpochSecond(value)
        @JvmStatic fun localDateTimeToLong(value: LocalDateTime): Long = localDateTimeToEpochSecond(value)
        @JvmStatic fun fromLocalDateTime(value: LocalDateTime): Long = localDateTimeToEpochSecond(value)
        @JvmStatic fun epochSecond(value: LocalDateTime): Long = localDateTimeToEpochSecond(value)
        /**
         * As with localDateFromEpochDay, -1 reads as today's date.
         */
        @JvmStatic fun epochDayToLocalDate(value: Long): LocalDate = localDateFromEpochDay(value)
        @JvmStatic fun longToLocalDate(value: Long): LocalDate = localDateFromEpochDay(value)
        @JvmStatic fun toLocalDate(value: Long): LocalDate = localDateFromEpochDay(value)
        @JvmStatic fun unitOfMeasurementFromValue(value: Int): UnitOfMeasurement = unitOfMeasurementFromOrdinal(value)
        @JvmStatic fun finiteGoalTypeFromValue(value: Int): FiniteGoalType = finiteGoalTypeFromOrdinal(value)
        @JvmStatic fun intToStatus(value: Int): Status = statusFromValue(value)
        @JvmStatic fun intToRepeat(value: Int): Repeat = repeatFromValue(value)
        @JvmStatic fun toRepeat(value: Int): Repeat = repeatFromValue(value)
        @JvmStatic fun fromInt(value: Int): Status = statusFromValue(value)
        @JvmStatic fun fromStringResId(value: StringResId): String = stringResIdToString(value)
        @JvmStatic fun toStringResId(value: String?): StringResId = stringToStringResId(value)
        @JvmStatic fun fromDrawableResId(value: DrawableResId): String = drawableResIdToString(value)
        @JvmStatic fun fromColorResId(value: Color): Int = colorToInt(value)
        @JvmStatic fun drawableResIdFromString(value: String?): DrawableResId = stringToDrawableResId(value)
        @JvmStatic fun toDrawableResId(value: String?): DrawableResId = stringToDrawableResId(value)
        @JvmStatic fun nonEmptyStringFromString(value: String?): NonEmptyString = stringToNonEmptyString(value)
        @JvmStatic fun toNonEmptyString(value: String?): NonEmptyString = stringToNonEmptyString(value)
        /**
         * Widens the Int to Long first; LocalTime.ofSecondOfDay throws DateTimeException outside 0
         * to 86399.
         */
        @JvmStatic fun secondOfDayToLocalTime(value: Int): LocalTime = localTimeFromSecondOfDay(value.toLong())
        @JvmStatic fun intToLocalTime(value: Int): LocalTime = localTimeFromSecondOfDay(value.toLong())
        @JvmStatic fun localTimeFromValue(value: Int): LocalTime = localTimeFromSecondOfDay(value.toLong())
        @JvmStatic fun fromLocalTime(value: LocalTime): Int = localTimeToSecondOfDay(value)
        @JvmStatic fun longToTimeOfDay(bit: Long): TimeOfDay = timeOfDayFromBit(bit)
        @JvmStatic fun toTimeOfDay(bit: Long): TimeOfDay = timeOfDayFromBit(bit)
        @JvmStatic fun repeatMaskToLong(value: BitMask): Long = bitMaskToLong(value)
        @JvmStatic fun fromRepeatMask(value: BitMask): Long = bitMaskToLong(value)
        @JvmStatic fun intListFromString(s: String?): ArrayList<Int> = stringToIntegerList(s)
        @JvmStatic fun stringToList(s: String?): ArrayList<Int> = stringToIntegerList(s)
        @JvmStatic fun validIdListFromString(s: String?): ChangeResult<ValidId> = stringToValidIdList(s)
        @JvmStatic fun stringToIdList(s: String?): ChangeResult<ValidId> = stringToValidIdList(s)
    }
}
