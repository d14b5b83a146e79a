/*
 * One Migration class that covers two version steps, chosen by constructor. The delegate
 * constructor builds the 4-to-5 step: it adds one-time dates and preset sort orders, rebuilds two
 * views and then runs the delegate. The factory constructor builds the 1-to-2 step: it adds a
 * category color column and rewrites each category row with the color of a matching built-in
 * default. migrate casts target according to kind, so the two must stay paired.
 */
package app.database.migrations

import support.collectionOf
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import android.database.Cursor
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.flow.ParserUtils
import androidx.room.migration.Migration
import com.brivirel.productive.data.model.entity.CategoryEntity
import arrow.core.None
import arrow.core.Some

// Kind 0 updates presets and habits (4 to 5), kind 1 adds colors to categories (1 to 2)
class MultiStepMigration : Migration {
    /**
     * 0 means the 4-to-5 step. Any other value takes the category branch.
     */
    val kind: Int
    /**
     * Holds the delegate Migration when kind is 0, or the CategoryEntityFactory when kind is 1.
     */
    val target: Any

    constructor(delegate: Migration) : super(4, 5) {
        kind = 0
        target = delegate
    }

    constructor(factory: CategoryEntityFactory, converters: TypeConverters) : super(1, 2) {
        kind = 1
        target = factory
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        when (kind) {
            0 -> {
                database.execSQL("ALTER TABLE presets ADD COLUMN oneTimeDate INTEGER NOT NULL DEFAULT 0")
                // Preset sort orders are stored as comma-wrapped text. The default ',0,' holds a
                // single entry, 0.
                database.execSQL("ALTER TABLE presets ADD COLUMN sortOrders TEXT NOT NULL DEFAULT ',0,'")
                database.execSQL("ALTER TABLE habitVersions ADD COLUMN oneTimeDate INTEGER NOT NULL DEFAULT 0")

                database.execSQL("DROP VIEW `presetDetails`")
                // Shows the icon and color of an undeleted habit made from the preset, falling
                // back to the preset's own. habitId is -1 when no such habit exists.
                database.execSQL("CREATE VIEW `presetDetails` AS SELECT p.id, p.categoryIds, p.name, p.description, IFNULL(h.icon, p.icon) AS icon, IFNULL(h.color, p.color) AS color, p.repeat, p.repeatMask, p.timeOfDayMask, p.oneTimeDate, IFNULL(h.id,-1) AS habitId, h.name AS habitName, p.sortOrders AS sortOrders FROM presets p LEFT JOIN habits h ON p.id = h.presetId AND h.deleted = 0")

                database.execSQL("DROP VIEW `orderedHabits`")
                // For each habit and slot, the view keeps the version whose endInclusive equals
                // the MAX among versions whose mask covers that slot.
                database.execSQL("CREATE VIEW `orderedHabits` AS SELECT h.id, h.name, h.icon, h.color, s.timeOfDay AS timeOfDay, s.sortOrder AS sortOrder, hv.repeat AS repeat, hv.oneTimeDate AS oneTimeDate FROM habits h INNER JOIN sortOrders s ON h.id = s.habitId AND h.deleted = 0 INNER JOIN habitVersions hv ON hv.habitId = h.id WHERE hv.endInclusive = (SELECT MAX(endInclusive) FROM habitVersions WHERE habitVersions.habitId = h.id AND (habitVersions.timeOfDayMask & s.timeOfDay) == s.timeOfDay ORDER BY habitVersions.start ASC LIMIT 1)")

                (target as Migration).migrate(database)
            }
            else -> {
                // Every existing row first gets this same color. The loop below overwrites the
                // color of each row whose id matches a default category.
                database.execSQL("ALTER TABLE categories ADD COLUMN color INTEGER NOT NULL DEFAULT -13684162")
                val factory = target as CategoryEntityFactory
                // Twelve defaults with ids 1 to 12. Only their id and color are read below.
                val options = arrayOf(
                    factory.createCategory(1L, 2132017244, 2132017243, 2131230884, 2131099702, 0),
                    factory.createCategory(2L, 2132017246, 2132017245, 2131230892, 2131099710, 0),
                    factory.createCategory(3L, 2132017248, 2132017247, 2131230893, 2131099711, 0),
                    factory.createCategory(4L, 2132017250, 2132017249, 2131230894, 2131099712, 0),
                    factory.createCategory(5L, 2132017252, 2132017251, 2131230895, 2131099713, 0),
                    factory.createCategory(6L, 2132017254, 2132017253, 2131230896, 2131099714, 0),
                    factory.createCategory(7L, 2132017256, 2132017255, 2131230897, 2131099730, 0),
                    factory.createCategory(8L, 2132017258, 2132017257, 2131230898, 2131099715, 0),
                    factory.createCategory(9L, 2132017260, 2132017259, 2131230899, 2131099716, 0),
                    factory.createCategory(10L, 2132017230, 2132017229, 2131230885, 2131099703, 0),
                    factory.createCategory(11L, 2132017232, 2132017231, 2131230886, 2131099704, 0),
                    factory.createCategory(12L, 2132017234, 2132017233, 2131230887, 2131099705, 0)
                )
                val categories = collectionOf(options.asList())
                // Visits every category row. On an empty table moveToFirst returns false and
                // nothing is updated. use closes the cursor afterwards.
                database.query("SELECT * FROM categories").use { cursor ->
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            migrateCategory(database, cursor, categories)
                            cursor.moveToNext()
                        }
                    }
                }
            }
        }
    }

    // Rewrites the row under the cursor with the color of the matching default category
    fun migrateCategory(database: SupportSQLiteDatabase, cursor: Cursor, categories: ArrayList<*>) {
        val id = cursor.getLong(cursor.getColumnIndex("id"))
        // For example, a row with id 3 finds default 3 and takes its color. A row with id 20 has
        // no match and keeps the column default.
        val found = categories.firstOrNull { (it as CategoryEntity).id.v == id }
        val category = when (val outcome = ParserUtils.optionalOf(found)) {
            is None -> return
            is Some -> outcome.value as CategoryEntity
            else -> throw NoWhenBranchMatchedException()
        }
        val values = ContentValues()
        // Every column is copied back from the cursor, so the update rewrites the whole row and
        // only color changes.
        values.put("id", cursor.getLong(cursor.getColumnIndex("id")))
        values.put("title", cursor.getString(cursor.getColumnIndex("title")))
        values.put("description", cursor.getString(cursor.getColumnIndex("description")))
        values.put("background", cursor.getString(cursor.getColumnIndex("background")))
        values.put("color", TypeConverters.colorToInt(category.color))
        values.put("sortOrder", cursor.getInt(cursor.getColumnIndex("sortOrder")))
        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE. The id bound to the where
        // clause limits the update to this row.
        database.update("categories", 5, values, "id=?", arrayOf(id))
    }
}
