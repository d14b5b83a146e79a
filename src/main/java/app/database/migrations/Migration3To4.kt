/*
 * Adds a popups table keyed by date, adds a required flag to records that defaults to 1, and seeds
 * the scheduleUpdate row with id 0.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class Migration3To4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE popups (date INTEGER NOT NULL, congratsShown INTEGER NOT NULL, PRIMARY KEY(date))")
        database.execSQL("ALTER TABLE records ADD COLUMN required INTEGER NOT NULL DEFAULT 1")
        // CONFLICT_REPLACE overwrites any existing row with id 0, so only one such row remains.
        database.insert(
            "scheduleUpdate",
            SQLiteDatabase.CONFLICT_REPLACE,
            ContentValues().apply {
                put("id", 0)
                put(
                    "localDate",
                    LocalDateTime.MIN.atZone(ZoneId.systemDefault()).toInstant().epochSecond
                )
            }
        )
    }
}
