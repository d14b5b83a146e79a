/*
 * Replaces the three timestamp triggers with whatever the ScheduleUpdateMigration delegate creates
 * in onCreate. It then rebuilds recordDetails to add the repeat fields and the sort order.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
import app.db.schema.ScheduleUpdateMigration

class Migration2To3(val delegate: ScheduleUpdateMigration) : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Builds the trigger names updateTimestampAfterInsert, updateTimestampAfterUpdate and
        // updateTimestampAfterDelete from the loop value.
        listOf("Insert", "Update", "Delete").forEach { opName ->
            database.execSQL("DROP TRIGGER updateTimestampAfter${opName}")
        }
        delegate.onCreate(database)

        database.execSQL("DROP VIEW `recordDetails`")
        // Sort orders are joined with LEFT, so a record still appears when no slot matches. A slot
        // matches when the status is 0 or 1, or when the version's mask covers that time of day.
        database.execSQL("CREATE VIEW `recordDetails` AS SELECT r.id, r.dateTime, hv.habitId, r.timeOfDay, status, streak, missed, actioned, h.name AS name, h.icon AS icon, h.color AS color, h.deleted AS deleted, hv.repeat AS repeat, hv.repeatMask AS repeatMask, s.sortOrder AS sortOrder FROM records r INNER JOIN habits h ON h.id = hv.habitId INNER JOIN habitVersions hv ON hv.id = r.versionId LEFT JOIN sortOrders s ON s.habitId = r.habitId AND s.timeOfDay = r.timeOfDay AND (r.status BETWEEN 0 AND 1 OR (hv.timeOfDayMask & s.timeOfDay) == s.timeOfDay)")
    }
}
