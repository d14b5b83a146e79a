package app.data.query

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

/**
 * Chunk callback for Room's recursiveFetchLongSparseArray: passes each key map to a DAO's relation
 * loader on the stored connection. Kind 1 loads habit reminders (HabitDaoImpl2).
 */
class RelationFetchFunction(
    private val kind: Int,
    private val dao: Any,
    private val connection: SQLiteConnection,
) : Function1<LongSparseArray<*>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: LongSparseArray<*>) {
        when (kind) {
            1 -> (dao as HabitDaoImpl2).loadReminders(connection, map as LongSparseArray<ArrayList<com.brivirel.productive.data.model.entity.HabitReminderEntity>>)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
