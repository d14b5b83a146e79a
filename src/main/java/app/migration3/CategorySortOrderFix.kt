/*
 * Room migration with caller-supplied versions that sets sortOrder to 0 on the categories row
 * whose id is 13.
 */
package app.migration3

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class CategorySortOrderFix(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE categories SET sortOrder = 0 WHERE id = 13;")
    }
}
