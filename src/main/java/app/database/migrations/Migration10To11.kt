package app.database.migrations

import app.sqlite.SupportDatabase
import app.migration2.Migration

/**
 * Has no steps of its own for 10 to 11; the delegate does all the work.
 */
class Migration10To11(val delegate: Migration) : Migration(10, 11) {
    override fun migrate2(database: SupportDatabase) = delegate.migrate2(database)
}
