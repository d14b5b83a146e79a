/*
 * Maps version 11 to 12 by running the supplied delegate's migrate on the same database.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration11To12(val delegate: Migration) : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) = delegate.migrate(database)
}
