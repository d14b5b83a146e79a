/*
 * Maps version 10 to 11 by running the supplied delegate's migrate on the same database.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration10To11(val delegate: Migration) : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) = delegate.migrate(database)
}
