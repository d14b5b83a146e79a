package app.externalids

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity

// Bundles several unrelated actions; arity picks the one that runs on the given receiver.
class MixedActionDispatcher(val receiver: Any?, val arity: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (arity) {
            1 -> {
                val connection = param as SQLiteConnection
                // This uses the same latest-version filter as HabitQueryDispatcher, so change both
                // queries together.
                val statement = connection.prepare("SELECT h.* FROM habits h INNER JOIN (SELECT habitVersions.id, habitVersions.habitId, habitVersions.repeat FROM habitVersions WHERE habitVersions.endInclusive = (SELECT MAX(hv2.endInclusive) FROM habitVersions hv2 WHERE hv2.habitId = habitVersions.habitId) ) hv ON h.id = hv.habitId WHERE h.deleted = 0 AND h.alwaysFree = 0 AND hv.repeat != 3")
                try {
                    // Columns are resolved by name, and a missing column throws before any row is
                    // read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val presetIdIndex = getColumnIndexOrThrow(statement, "presetId")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
                    val deletedIndex = getColumnIndexOrThrow(statement, "deleted")
                    val alwaysFreeIndex = getColumnIndexOrThrow(statement, "alwaysFree")
                    val list = ArrayList<HabitEntity>()
                    while (statement.step()) {
                        val id = ValidId(statement.getLong(idIndex))
                        val presetId = NonNullId.of(statement.getLong(presetIdIndex))
                        val name = TypeConverters.stringToNonEmptyString(
                            if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        )
                        val icon = TypeConverters.stringToDrawableResId(
                            if (statement.isNull(iconIndex)) null else statement.getText(iconIndex)
                        )
                        // Color is narrowed from long to Int and wraps outside Int range.
                        val color = Color(statement.getLong(colorIndex).toInt())
                        val createdAt = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(createdAtIndex))
                        val updatedAt = TypeConverters.localDateTimeFromEpochSecond(statement.getLong(updatedAtIndex))
                        // Flags are integers, and any non-zero value is true.
                        val deleted = statement.getLong(deletedIndex).toInt() != 0
                        val alwaysFree = statement.getLong(alwaysFreeIndex).toInt() != 0
                        list.add(HabitEntity(id, presetId, name, icon, color, createdAt, updatedAt, deleted, alwaysFree))
                    }
                    list
                } finally {
                    // Closes the statement even when reading a row throws.
                    statement.close()
                }
            }
            else -> throw IllegalArgumentException("arity $arity: in MixedActionDispatcherOtherParts.kt")
        }
    }
}
