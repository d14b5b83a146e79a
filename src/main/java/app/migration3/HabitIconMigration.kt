/*
 * Appends a trailing underscore to the icon name of every habits row whose icon equals the old
 * notification drawable name; any other icon value is left unchanged.
 */
package app.migration3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * DB update between the given versions.
 *
 * Changes:
 * - Update habits icon.
 */
class HabitIconMigration(
    startVersion: Int,
    endVersion: Int,

) : Migration(
    startVersion,
    endVersion
) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE habits SET icon = 'com.brivirel.to.do.list:drawable/ic_notification_' WHERE icon = 'com.brivirel.to.do.list:drawable/ic_notification';")
    }
}
