/*
 * Adds a lock flag to habit versions and rebuilds the orderedHabits view so that it exposes the
 * flag. The start and end versions come from the caller. The view is dropped and created again
 * because SQLite cannot alter a view in place.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class AddHabitLockMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get 0, so every habit starts unlocked. NOT NULL needs this default for the
        // column to be added to a table that already has rows.
        database.execSQL("ALTER TABLE habitVersions ADD COLUMN isLocked INTEGER NOT NULL DEFAULT 0")
        database.execSQL("DROP VIEW `orderedHabits`")
        // The join is the same as before with hv.isLocked added. For each habit and time-of-day
        // slot, the WHERE clause keeps only the version whose endInclusive equals the MAX among
        // versions whose mask covers that slot.
        database.execSQL("CREATE VIEW `orderedHabits` AS SELECT h.id, h.name, h.icon, h.color, s.timeOfDay AS timeOfDay, s.sortOrder AS sortOrder, hv.repeat AS repeat, hv.oneTimeDate AS oneTimeDate, hv.isLocked AS isLocked FROM habits h INNER JOIN sortOrders s ON h.id = s.habitId AND h.deleted = 0 INNER JOIN habitVersions hv ON hv.habitId = h.id WHERE hv.endInclusive = (SELECT MAX(endInclusive) FROM habitVersions WHERE habitVersions.habitId = h.id AND (habitVersions.timeOfDayMask & s.timeOfDay) == s.timeOfDay ORDER BY habitVersions.start ASC LIMIT 1)")
    }
}
