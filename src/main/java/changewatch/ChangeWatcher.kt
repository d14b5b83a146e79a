package changewatch

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Calls [onChange] each time [source] emits a value other than the last one seen, also across
 * launches: the last value is kept in the "change-watcher" preferences.
 */
class ChangeWatcher<T>(
    context: Context,
    private val source: Flow<T>,
    private val onChange: suspend () -> Unit,
) {
    private val preferences = context.getSharedPreferences("change-watcher", Context.MODE_PRIVATE)

    /** Suspends while [source] is collected. */
    suspend fun watch() {
        source.collect { value ->
            val seen = value.toString()
            if (preferences.getString("last_value", null) != seen) {
                preferences.edit().putString("last_value", seen).apply()
                onChange()
            }
        }
    }
}
