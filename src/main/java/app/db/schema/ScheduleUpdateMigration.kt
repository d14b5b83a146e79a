/*
 * Runs once, when Room creates the database. It seeds the scheduleUpdate row with id 0, then adds
 * insert, update and delete triggers on records that set that row's localDate to the current Unix
 * time.
 */
package app.db.schema

import androidx.room.RoomDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class ScheduleUpdateMigration : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        db.insert(
            "scheduleUpdate",
            SQLiteDatabase.CONFLICT_REPLACE,
            ContentValues().apply {
                put("id", 0)
                // Seeds the earliest representable date-time as epoch seconds, so the first stamp
                // from a change to records is later.
                put(
                    "localDate",
                    LocalDateTime.MIN.atZone(ZoneId.systemDefault()).toInstant().epochSecond
                )
            }
        )
        mapOf(
            "Insert" to "INSERT",
            "Update" to "UPDATE",
            "Delete" to "DELETE",
        ).forEach { (postfix, event) ->
            db.execSQL(
                "CREATE TRIGGER updateTimestampAfter$postfix AFTER $event ON records " +
                    "BEGIN UPDATE scheduleUpdate SET localDate=STRFTIME('%s', 'now') WHERE id=0; END;"
            )
        }
    }
}
