/*
 * Runs one of two single-row reads on the SQLiteConnection passed to invoke, and kind chooses
 * which. Kind 0 checks whether a day popup of a given type was marked shown. Any other kind loads
 * a habit's most recent record detail at or before a given time. Before use, key and param must
 * hold the types the chosen branch casts them to, or invoke throws ClassCastException. Each branch
 * prepares its statement inside use, so the statement is closed whether or not a row is found.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.PopupEntity
import com.brivirel.productive.data.model.view.HabitRecordView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class DatabaseReadFunction(
    private val owner: Any,
    private val key: Comparable<*>,
    private val param: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> (key as LocalDate).let { d ->
            (param as PopupEntity.Type).let { type ->
                (v as SQLiteConnection).prepare("SELECT IFNULL(p.congratsShown, 0) FROM day_popups p WHERE date = ? AND type = ?")
                    .use {
                        // The popup type is matched by its enum ordinal, the same encoding
                        // PopupEntityInsertAdapter writes into day_popups.
                        it.bindLong(1, d.toEpochDay())
                        it.bindLong(2, type.ordinal.toLong())
                        // IFNULL maps a NULL congratsShown to 0, so a found row gives true only
                        // for a nonzero value and false otherwise. Null comes back only when no
                        // row has this date and type, so callers can tell a missing row from one
                        // marked not shown.
                        if (it.step()) {
                            (if (it.isNull(0)) null else it.getLong(0).toInt())?.let { shown ->
                                shown != 0
                            }
                        } else null
                    }
            }
        }

        else -> (key as ValidId).let { habitId ->
            (param as LocalDateTime).let { dt ->
                (v as SQLiteConnection).prepare("SELECT * FROM recordDetails WHERE habitId = ? AND dateTime <= ? ORDER BY dateTime DESC LIMIT 1")
                    .use {
                        // Only this branch uses owner, and the cast throws unless owner is a
                        // HabitRecordDaoImpl.
                        val dao = owner as HabitRecordDaoImpl
                        val converters = dao.converters
                        // The cutoff is bound as epoch seconds, the same unit the row's dateTime
                        // is decoded from below, so the <= comparison works on plain integers.
                        val rawHabitId = TypeConverters.validIdToLong(habitId)
                        it.bindLong(1, rawHabitId)
                        it.bindLong(2, TypeConverters.localDateTimeToEpochSecond(dt))
                        // Each column position is looked up by name before stepping, so the view's
                        // column order does not matter. getColumnIndexOrThrow throws if
                        // recordDetails lacks any of these names.
                        val idIndex = getColumnIndexOrThrow(it, "id")
                        val dateTimeIndex = getColumnIndexOrThrow(it, "dateTime")
                        val habitIdIndex = getColumnIndexOrThrow(it, "habitId")
                        val versionIdIndex = getColumnIndexOrThrow(it, "versionId")
                        val timeOfDayIndex = getColumnIndexOrThrow(it, "timeOfDay")
                        val statusIndex = getColumnIndexOrThrow(it, "status")
                        val streakIndex = getColumnIndexOrThrow(it, "streak")
                        val missedIndex = getColumnIndexOrThrow(it, "missed")
                        val actionedIndex = getColumnIndexOrThrow(it, "actioned")
                        val nameIndex = getColumnIndexOrThrow(it, "name")
                        val iconIndex = getColumnIndexOrThrow(it, "icon")
                        val colorIndex = getColumnIndexOrThrow(it, "color")
                        val deletedIndex = getColumnIndexOrThrow(it, "deleted")
                        val repeatIndex = getColumnIndexOrThrow(it, "repeat")
                        val repeatMaskIndex = getColumnIndexOrThrow(it, "repeatMask")
                        val sortOrderIndex = getColumnIndexOrThrow(it, "sortOrder")
                        val withUnitsGoalIndex = getColumnIndexOrThrow(it, "withUnitsGoal")
                        val unitOfMeasurementIndex = getColumnIndexOrThrow(it, "unitOfMeasurement")
                        val unitsGoalIndex = getColumnIndexOrThrow(it, "unitsGoal")
                        val unitsProgressIndex = getColumnIndexOrThrow(it, "unitsProgress")
                        val lastChangeIndex = getColumnIndexOrThrow(it, "lastChange")
                        val withFiniteGoalIndex = getColumnIndexOrThrow(it, "withFiniteGoal")
                        val finiteTypeIndex = getColumnIndexOrThrow(it, "finiteType")
                        val finiteGoalIndex = getColumnIndexOrThrow(it, "finiteGoal")
                        // The descending order with LIMIT 1 leaves at most the latest qualifying
                        // row. For a cutoff of 12:00 with records at 08:00 and 20:00 that day, the
                        // 08:00 record is read. A record exactly at 12:00 would also qualify,
                        // because of <=.
                        if (it.step()) {
                            // Only name and icon are checked for NULL before going to their
                            // converters. Flags such as deleted, withUnitsGoal and withFiniteGoal
                            // are true for any nonzero value. finiteGoal stays a Long while the
                            // other counts are narrowed to Int.
                            HabitRecordView(
                                id = ValidId(it.getLong(idIndex)),
                                dateTime = TypeConverters.localDateTimeFromEpochSecond(it.getLong(dateTimeIndex)),
                                habitId  = ValidId(it.getLong(habitIdIndex)),
                                versionId = ValidId(it.getLong(versionIdIndex)),
                                timeOfDay = TypeConverters.timeOfDayFromBit(it.getLong(timeOfDayIndex)),
                                status = TypeConverters.statusFromValue(it.getLong(statusIndex).toInt()),
                                streak = it.getLong(streakIndex).toInt(),
                                missed = it.getLong(missedIndex).toInt(),
                                actioned = it.getLong(actionedIndex).toInt(),
                                name = TypeConverters.stringToNonEmptyString(if (it.isNull(nameIndex)) null else it.getText(nameIndex)),
                                icon = TypeConverters.stringToDrawableResId(if (it.isNull(iconIndex)) null else it.getText(iconIndex)),
                                color = Color(it.getLong(colorIndex).toInt()),
                                deleted = it.getLong(deletedIndex).toInt() != 0,
                                repeat = TypeConverters.repeatFromValue(it.getLong(repeatIndex).toInt()),
                                repeatMask = BitMask(it.getLong(repeatMaskIndex)),
                                sortOrder = it.getLong(sortOrderIndex).toInt(),
                                withUnitsGoal = it.getLong(withUnitsGoalIndex).toInt() != 0,
                                unitOfMeasurement = TypeConverters.unitOfMeasurementFromOrdinal(it.getLong(unitOfMeasurementIndex).toInt()),
                                unitsGoal = it.getLong(unitsGoalIndex).toInt(),
                                unitsProgress = it.getLong(unitsProgressIndex).toInt(),
                                lastChange = it.getLong(lastChangeIndex).toInt(),
                                withFiniteGoal = it.getLong(withFiniteGoalIndex).toInt() != 0,
                                finiteType = TypeConverters.finiteGoalTypeFromOrdinal(it.getLong(finiteTypeIndex).toInt()),
                                finiteGoal = it.getLong(finiteGoalIndex)
                            )
                        } else {
                            // A habit with no record at or before the cutoff, including one with
                            // no records at all, yields null.
                            null
                        }
                    }
            }
        }
    }
}
