package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Has no steps of its own for 12 to 13, like its neighbour 11 to 12; the delegate (the bundled
 * step: habitVersions.isLocked and the orderedHabits view that shows it) does all the work.
 */
class Migration12To13(val delegate: Migration) : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) = delegate.migrate(database)
}
