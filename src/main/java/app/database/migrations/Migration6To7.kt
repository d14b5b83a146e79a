/*
 * Creates day_popups keyed by date and type and copies each date and congratsShown from popups
 * into it, with type left at 0. It then runs the next migration.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7(@JvmField val nextMigration: Migration) : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            execSQL("CREATE TABLE IF NOT EXISTS day_popups (date INTEGER NOT NULL, type INTEGER NOT NULL DEFAULT 0, congratsShown INTEGER NOT NULL, PRIMARY KEY(date, type))")

            // migrating data
            execSQL("INSERT OR REPLACE INTO day_popups(date, congratsShown) SELECT date, congratsShown FROM 'popups';")
        }

        nextMigration.migrate(database)
    }
}
