package app.migration3

import app.db.SupportDatabase
import app.migration2.Migration

class CategorySortOrderFix(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate2(database: SupportDatabase) {
        // Only category 13 is touched; other categories keep their sortOrder.
        database.execSQL("UPDATE categories SET sortOrder = 0 WHERE id = 13;")
    }
}
