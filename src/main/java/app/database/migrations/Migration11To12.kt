package app.database.migrations

import app.sqlite.SupportDatabase
import app.migration2.Migration

/**
 * Has no steps of its own for 11 to 12; the delegate does all the work.
 */
class Migration11To12(val delegate: Migration) : Migration(11, 12) {
    override fun migrate2(database: SupportDatabase) = delegate.migrate2(database)
}
