package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

/**
 * Has no steps of its own for 1 to 2; the delegate does all the work.
 */
class Migration1To2(val delegate: Migration) : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) = delegate.migrate(database)
}
