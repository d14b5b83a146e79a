/*
 * Adds a habitPauses table and alwaysFree flags to presets and habits. It then rebuilds the
 * statistics views so that records with status 7 are counted separately as pausedCount. Finally it
 * runs the next migration on the same database.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9(@JvmField val nextMigration: Migration) : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            execSQL("CREATE TABLE IF NOT EXISTS habitPauses (id INTEGER NOT NULL, habitId INTEGER NOT NULL, start INTEGER NOT NULL, endInclusive INTEGER NOT NULL, PRIMARY KEY(id))")
            execSQL("ALTER TABLE presets ADD COLUMN alwaysFree INTEGER NOT NULL DEFAULT 0")
            execSQL("ALTER TABLE habits ADD COLUMN alwaysFree INTEGER NOT NULL DEFAULT 0")

            execSQL("DROP VIEW `statsView`")
            // Each view is dropped first because CREATE VIEW fails when the name already exists.
            // statsView is rebuilt before dailyStatsView, which sums its pausedCount.
            execSQL("CREATE VIEW `statsView` AS SELECT habitId, dateTime, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, SUM(r.status = 7) AS pausedCount, SUM(r.progress > 0) AS inProgressCount, COUNT(status) AS totalCount FROM records r GROUP BY habitId, dateTime")
            execSQL("DROP VIEW `dailyStatsView`")
            execSQL("CREATE VIEW `dailyStatsView` AS SELECT s.dateTime AS dateTime, SUM(s.doneCount) AS doneCount, SUM(s.skippedCount) AS skippedCount, SUM(s.totalCount) AS totalCount, SUM(s.inProgressCount) AS inProgressCount, SUM(s.pausedCount) AS pausedCount FROM statsView s GROUP BY s.dateTime ORDER BY s.dateTime")
            execSQL("DROP VIEW `reminderStatsView`")
            // The four time-of-day counts exclude status 7. Paused records therefore count toward
            // totalCount and pausedCount but toward none of the per-slot counts.
            execSQL("CREATE VIEW `reminderStatsView` AS SELECT dateTime, SUM(r.timeOfDay = 1 AND r.status != 7) AS morningCount, SUM(r.timeOfDay = 2 AND r.status != 7) AS afternoonCount, SUM(r.timeOfDay = 4 AND r.status != 7) AS eveningCount, SUM(r.timeOfDay = 8 AND r.status != 7) AS anyTimeCount, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, SUM(r.status = 7) AS pausedCount, COUNT(status) AS totalCount FROM records r GROUP BY dateTime")
        }

        nextMigration.migrate(database)
    }
}
