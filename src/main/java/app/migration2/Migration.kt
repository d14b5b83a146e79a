/*
 * Base class for a migration from startVersion to endVersion. Subclasses must override migrate,
 * because the default implementation always throws p_2 with an explanatory message.
 */
package app.migration2

import Af.p_2
import T2.b_2
import java.io.IOException

abstract class Migration constructor(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    @Throws(IOException::class)
    open fun migrate(db: b_2) {
        throw p_2(
            "Migration functionality with a " +
                "SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                "requires overriding the migrate(SupportSQLiteDatabase) function.",
            0,
        )
    }
}
