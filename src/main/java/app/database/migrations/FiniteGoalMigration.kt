/*
 * Adds three integer columns for a finite goal to habitVersions and rebuilds the recordDetails
 * view so it exposes them. The version range comes from the constructor, so the caller decides
 * which schema step this is. The statements run in order on the given database, and the columns
 * must exist before the view is created because the view reads them through hv.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FiniteGoalMigration(start: Int, end: Int) : Migration(start, end) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            // A NOT NULL column added by ALTER TABLE needs a default, so every existing version
            // gets 0 in each of the three new columns.
            execSQL("ALTER TABLE habitVersions ADD COLUMN withFiniteGoal INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER TABLE habitVersions ADD COLUMN finiteType INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER TABLE habitVersions ADD COLUMN finiteGoal INTEGER NOT NULL DEFAULT 0")

            // A view's column list is fixed when the view is created, so it is dropped and
            // recreated to include the new fields. DROP VIEW without IF EXISTS fails if the view
            // is absent.
            execSQL("DROP VIEW `recordDetails`")
            execSQL(
                "CREATE VIEW `recordDetails` AS SELECT " +
                        "r.id, " +
                        "r.dateTime, " +
                        "hv.habitId, " +
                        "hv.id AS versionId, " +
                        "r.timeOfDay, " +
                        "r.status, " +
                        "r.streak, " +
                        "r.missed, " +
                        "r.actioned, " +
                        "h.name AS name, " +
                        "h.icon AS icon, " +
                        "h.color AS color, " +
                        "h.deleted AS deleted, " +
                        "hv.repeat AS repeat, " +
                        "hv.repeatMask AS repeatMask, " +
                        "s.sortOrder AS sortOrder, " +
                        "hv.withGoal AS withUnitsGoal, " +
                        "hv.unitOfMeasurement AS unitOfMeasurement, " +
                        "hv.goal AS unitsGoal, " +
                        "r.progress AS unitsProgress, " +
                        "r.lastChange AS lastChange, " +
                        "hv.withFiniteGoal AS withFiniteGoal, " +
                        "hv.finiteType AS finiteType, " +
                        "hv.finiteGoal AS finiteGoal " +
                        "FROM records r " +
                        "INNER JOIN habits h ON h.id = hv.habitId " +
                        "INNER JOIN habitVersions hv ON hv.id = r.versionId " +
                        "LEFT JOIN sortOrders s ON s.habitId = r.habitId AND s.timeOfDay = r.timeOfDay AND (r.status BETWEEN 0 AND 1 OR (hv.timeOfDayMask & s.timeOfDay) == s.timeOfDay)"
            )
        }
    }
}
