package app.data.query

/**
 * Clears the user's habits, records and sort orders (reset). AppDatabaseCallback runs each
 * statement in a write transaction.
 */
abstract class PresetSource {
    /** Runs the three deletes below in one transaction. */
    open fun onCreate() {
        onOpen()
        onPreMigrate()
        onDestructiveMigration()
    }

    /** DELETE FROM habits */
    abstract fun onOpen()

    /** DELETE FROM records */
    abstract fun onPreMigrate()

    /** DELETE FROM sortOrders */
    abstract fun onDestructiveMigration()
}
