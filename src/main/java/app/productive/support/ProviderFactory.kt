package app.productive.support

import android.database.sqlite.SQLiteDatabase
import java.util.UUID

/**
 * For the default kind, loads [SQLiteDatabase.getThreadSession] via reflection.
 * Returns null if the method cannot be loaded.
 */
class ProviderFactory(
    val kind: Int,
) : Function0<Any?> {
    /**
     * Kind 1 yields a new random UUID string on every call.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> Unit
            1 -> UUID.randomUUID().toString()
            else ->
                runCatching {
                    // The lookup repeats on every call and its result is not cached.
                    SQLiteDatabase::class.java
                        .getDeclaredMethod("getThreadSession")
                        .apply { isAccessible = true }
                }.getOrNull()
        }
}
