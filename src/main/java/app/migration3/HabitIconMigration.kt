package app.migration3

import app.migration2.Migration
import sqlite.SupportDatabase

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

    override fun migrate2(database: SupportDatabase) {
        // Only rows holding exactly the old icon value change, so a second run matches nothing and
        // leaves rows alone.
        database.execSQL("UPDATE habits SET icon = 'com.brivirel.to.do.list:drawable/ic_notification_' WHERE icon = 'com.brivirel.to.do.list:drawable/ic_notification';")
    }
}
