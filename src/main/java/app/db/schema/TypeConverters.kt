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

import functional.ChangeResult
import functional.Some

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

// Repeat

@TypeConverter
internal fun repeatFromValue(value: Int): Repeat = Repeat.values().first { it.value == value }

// UnitOfMeasurement

@TypeConverter
internal fun unitOfMeasurementFromOrdinal(ordinal: Int): UnitOfMeasurement =
    UnitOfMeasurement.values().first { it.ordinal == ordinal }

// FiniteGoalType

@TypeConverter
internal fun finiteGoalTypeFromOrdinal(ordinal: Int): FiniteGoalType =
    FiniteGoalType.values().first { it.ordinal == ordinal }

// ReminderType

@TypeConverter
internal fun reminderTypeFromOrdinal(ordinal: Int): ReminderType =
    ReminderType.values().first { it.ordinal == ordinal }


// Status

@TypeConverter
internal fun statusFromValue(value: Int): Status = Status.values().first { it.value == value }

// Time values

@TypeConverter
internal fun localTimeFromSecondOfDay(value: Long): LocalTime = LocalTime.ofSecondOfDay(value)

/**
 * Returns Int while the reader takes Long. Seconds of day fit in 0..86399.
 */
@TypeConverter
internal fun localTimeToSecondOfDay(value: LocalTime): Int = value.toSecondOfDay()

@TypeConverter
internal fun localDateFromEpochDay(value: Long): LocalDate {
    // -1 reads back as today, so that stored value is not round-trippable.
    return if (value == -1L) {
        LocalDate.now()
    } else {
        LocalDate.ofEpochDay(value)
    }
}

@TypeConverter
internal fun localDateToEpochDay(value: LocalDate): Long = value.toEpochDay()

@TypeConverter
internal fun localDateTimeFromEpochSecond(value: Long): LocalDateTime {
    // 0 reads back as now, so the epoch instant itself cannot be stored.
    return if (value == 0L) {
        LocalDateTime.now()
    } else {
        // Both directions use the system default zone. If the device zone changes between write
        // and read, the stored instant is shown at a shifted wall time.
        LocalDateTime.ofInstant(
            Instant.ofEpochSecond(value),
            ZoneId.systemDefault()
        )
    }
}

@TypeConverter
internal fun localDateTimeToEpochSecond(value: LocalDateTime): Long {
    return value.atZone(ZoneId.systemDefault()).toInstant().epochSecond
}

@TypeConverter
internal fun timeOfDayFromBit(bit: Long): TimeOfDay = TimeOfDay.values().first { it.bit == bit }

// Value classes to String

@TypeConverter
internal fun stringToStringResId(string: String): StringResId = StringResId(string)

@TypeConverter
internal fun stringResIdToString(stringResId: StringResId): String = stringResId.v

@TypeConverter
internal fun stringToDrawableResId(string: String): DrawableResId = DrawableResId(string)

@TypeConverter
internal fun drawableResIdToString(drawableResId: DrawableResId): String = drawableResId.v

// BitMask to Long

@TypeConverter
internal fun bitMaskToLong(value: BitMask): Long = value.value

// ValidId to Long

@TypeConverter
internal fun validIdToLong(validId: ValidId): Long = validId.v

// String to NonEmptyString

@TypeConverter
internal fun stringToNonEmptyString(string: String): NonEmptyString = NonEmptyString(string)

// Color to Int

@TypeConverter
internal fun colorToInt(color: Color): Int = color.v

// String to List<Int>

@TypeConverter
internal fun stringToIntegerList(s: String): ArrayList<Int> {
    // Pieces that are not integers are dropped, so ",1,x,2," gives [1, 2] and "" gives an empty
    // list.
    return s.split(",").mapNotNull { it.toIntOrNull() }.let(::ArrayList)
}

// List<ValidId> and String

@TypeConverter
internal fun listToString(list: List<Any?>): String = ",${list.joinToString(",")},"

/**
 * Pieces that ValidId.of does not turn into Some are dropped, and the other pieces keep their
 * order.
 */
@TypeConverter
internal fun stringToValidIdList(s: String): ChangeResult<ValidId> =
    s.split(",").map { ValidId.of(it) }.filterIsInstance<Some<ValidId>>()
        .map { it.value }.let(::ChangeResult)

@TypeConverter
internal fun validIdListToString(list: ChangeResult<*>): String =
    ",${list.items.joinToString(",")},"
