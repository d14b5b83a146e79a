/*
 * Moves the schema from version 5 to 6. It creates presetUnits, adds goal and progress columns,
 * rebuilds three views, runs the next migration, then fills records.periodId and writes a starting
 * row into scheduleUpdate. The period step reads every record, groups the records by versionId,
 * and converts each version's repeat value once. Records whose version is missing or whose value
 * fails to convert are not updated.
 */
package app.database.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.brivirel.productive.data.model.Repeat
import app.db.schema.TypeConverters
import app.habits.dates.startOfMonth
import app.habits.dates.startOfWeek
import arrow.core.Either
import arrow.core.toOption
import androidx.room.migration.Migration
import arrow.core.None
import arrow.core.Some
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder

class Migration5To6(
    @JvmField val nextMigration: Migration,
    @JvmField val repeatSettings: TypeConverters
) : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Create new tables and create necessary columns.
        database.execSQL("CREATE TABLE presetUnits (id INTEGER NOT NULL, presetId INTEGER NOT NULL, unitOfMeasurement INTEGER NOT NULL, goal INTEGER NOT NULL, system INTEGER NOT NULL, PRIMARY KEY(id), FOREIGN KEY(presetId) REFERENCES presets(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Each added column is NOT NULL with default 0, so existing versions and records start at
        // 0 in every new column until the loop below rewrites periodId.
        database.execSQL("ALTER TABLE habitVersions ADD COLUMN withGoal INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE habitVersions ADD COLUMN unitOfMeasurement INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE habitVersions ADD COLUMN goal INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE records ADD COLUMN progress INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE records ADD COLUMN relativeId INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE records ADD COLUMN periodId INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE records ADD COLUMN lastChange INTEGER NOT NULL DEFAULT 0")

        // Recreate views so they include the new columns
        database.execSQL("DROP VIEW `statsView`")
        // SUM over a comparison adds 1 per matching row, so inProgressCount counts records with
        // progress above 0 for each habit and dateTime. dailyStatsView below sums these per
        // dateTime, so statsView is created first.
        database.execSQL("CREATE VIEW `statsView` AS SELECT habitId, dateTime, SUM(r.status = 0) AS doneCount, SUM(r.status = 1) AS skippedCount, COUNT(status) AS totalCount, SUM(r.progress > 0) AS inProgressCount FROM records r GROUP BY habitId, dateTime")

        database.execSQL("DROP VIEW `dailyStatsView`")
        database.execSQL("CREATE VIEW `dailyStatsView` AS SELECT s.dateTime AS dateTime, SUM(s.doneCount) AS doneCount, SUM(s.skippedCount) AS skippedCount, SUM(s.totalCount) AS totalCount, SUM(s.inProgressCount) AS inProgressCount FROM statsView s GROUP BY s.dateTime ORDER BY s.dateTime")

        database.execSQL("DROP VIEW `recordDetails`")
        database.execSQL("CREATE VIEW `recordDetails` AS SELECT r.id, r.dateTime, hv.habitId, r.timeOfDay, r.status, r.streak, r.missed, r.actioned, h.name AS name, h.icon AS icon, h.color AS color, h.deleted AS deleted, hv.repeat AS repeat, hv.repeatMask AS repeatMask, s.sortOrder AS sortOrder, hv.withGoal AS withGoal, hv.unitOfMeasurement AS unitOfMeasurement, hv.goal AS goal, r.progress AS progress, r.lastChange AS lastChange FROM records r INNER JOIN habits h ON h.id = hv.habitId INNER JOIN habitVersions hv ON hv.id = r.versionId LEFT JOIN sortOrders s ON s.habitId = r.habitId AND s.timeOfDay = r.timeOfDay AND (r.status BETWEEN 0 AND 1 OR (hv.timeOfDayMask & s.timeOfDay) == s.timeOfDay)")

        // The next migration runs here, after the schema changes above and before the period ids
        // are written, so it sees the new columns while every periodId is still 0.
        nextMigration.migrate(database)

        // Add period ids to the existing records.
        val records = mutableListOf<ContentValues>()
        val recordQuery = SupportSQLiteQueryBuilder.builder("records")
        recordQuery.columns(arrayOf("id", "versionId", "dateTime", "periodId"))

        // On an empty table moveToFirst returns false, so records stays empty and no update runs.
        // Each row is copied into ContentValues so the cursor can be closed before any update.
        database.query(recordQuery.create()).let { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    records.add(
                        contentValuesOf(
                            "id" to cursor.getLong(cursor.getColumnIndex("id")),
                            "versionId" to cursor.getLong(cursor.getColumnIndex("versionId")),
                            "dateTime" to cursor.getLong(cursor.getColumnIndex("dateTime")),
                            "periodId" to cursor.getLong(cursor.getColumnIndex("periodId"))
                        )
                    )
                    cursor.moveToNext()
                }
            }
            cursor.close()
        }

        // Grouping by versionId means the repeat lookup runs once per version, not once per
        // record. The chain ends by updating each rewritten record by id; only periodId changes,
        // and 5 is the conflict algorithm, the value of SQLiteDatabase.CONFLICT_REPLACE.
        records.groupBy { it.getAsLong("versionId") }.mapValues { entry ->
            val versionId = entry.key

            // Look up the repeat mode of the habit version.
            val repeatQuery = SupportSQLiteQueryBuilder.builder("habitVersions")
            repeatQuery.columns(arrayOf("repeat"))
            repeatQuery.selection("id=?", arrayOf(versionId))

            val repeat = database.query(repeatQuery.create()).let { cursor ->
                val repeatValue = if (cursor.moveToFirst()) {
                    cursor.getInt(cursor.getColumnIndex("repeat")).toOption()
                } else {
                    None
                }
                cursor.close()
                repeatValue
            }.flatMap {
                // A stored integer that toRepeat rejects with an exception becomes None, so the
                // migration does not fail.
                Either.catch { TypeConverters.toRepeat(it) }.getOrNone()
            }

            (if (repeat is Some) {
                entry.value.map { record ->
                    // Compute new period ID
                    val dt = record.getAsLong("dateTime")
                    // dateTime is read as epoch seconds in the device's current time zone, so the
                    // local date, and with it the period, depends on that zone.
                    val localDT = LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(dt),
                        ZoneId.systemDefault()
                    )
                    val periodDate = localDT.toLocalDate()
                    // Weekly and monthly versions key the period by the epoch day of the start of
                    // that week or month; all others use the record's own day. Example: a daily
                    // record whose local date is two days after the epoch gets periodId 2.
                    val periodId = when (repeat.value) {
                        Repeat.WEEKLY -> periodDate.startOfWeek().toEpochDay()
                        Repeat.MONTHLY -> periodDate.startOfMonth().toEpochDay()
                        else -> periodDate.toEpochDay()
                    }
                    record.put("periodId", periodId)
                    record
                }
            } else {
                // Records of a version without a usable repeat value are left out of the update
                // list, so their periodId stays as it was.
                mutableListOf()
            })
        }.values.flatMap { it }.forEach { record ->
            database.update("records", 5, record, "id=?", arrayOf(record.getAsLong("id").toString()))
        }

        // Writes one row keyed by id 0, replacing any row with that id. Its localDate is the epoch
        // second of LocalDateTime.MIN in the device zone, which is earlier than any real
        // timestamp.
        val nextMigrationStart = contentValuesOf("id" to 0)
        nextMigrationStart.put("localDate", LocalDateTime.MIN.atZone(ZoneId.systemDefault()).toInstant().epochSecond)
        database.insert("scheduleUpdate", SQLiteDatabase.CONFLICT_REPLACE, nextMigrationStart)
    }
}
