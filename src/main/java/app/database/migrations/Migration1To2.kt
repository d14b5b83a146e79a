package app.database.migrations

import app.sqlite.SupportDatabase
import app.migration2.Migration

/**
 * Has no steps of its own for 1 to 2; the delegate does all the work.
 */
class Migration1To2(val delegate: Migration) : Migration(1, 2) {
    override fun migrate2(database: SupportDatabase) = delegate.migrate2(database)
}
