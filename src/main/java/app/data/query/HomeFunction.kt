/*
 * Loads every habit that is not deleted, each with its versions, pauses, reminders and sort
 * orders, as CompositeHabit values. The target must be a HabitDaoImpl2, whose four loaders are
 * given the connection together with maps keyed by habit id. The same prepared statement is
 * stepped twice. The first pass puts one empty list per habit id into each map. After reset and
 * the loader calls, the second pass builds each HabitEntity and attaches the lists stored under
 * its id. Any kind other than 0 throws.
 */
package app.data.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import org.threeten.bp.LocalDateTime
import androidx.collection.LongSparseArray

// `kind` selects which of the shared function bodies runs.
class HomeFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return run {
                @Suppress("UNCHECKED_CAST") var _connection = p1 as SQLiteConnection
                // This cast throws unless the function was created with a HabitDaoImpl2 as its
                // target.
                val dao = target as HabitDaoImpl2
                run {
                // Deleted habits are filtered out here, and rows arrive in ascending id order. The
                // second pass sees the same order, so the result is sorted by id.
                val _sql: String = "SELECT * FROM habits WHERE deleted = 0 ORDER BY id"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfPresetId: Int = getColumnIndexOrThrow(_stmt, "presetId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                    val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                    val _cursorIndexOfAlwaysFree: Int = getColumnIndexOrThrow(_stmt, "alwaysFree")
                    // There is one map per relation, keyed by habit id, and each holds a mutable
                    // list. The dao loaders and the CompositeHabit values share these list
                    // objects.
                    val _collectionHabitVersions: LongSparseArray<ArrayList<HabitVersionEntity>> = LongSparseArray()
                    val _collectionHabitPauses: LongSparseArray<ArrayList<HabitPauseEntity>> = LongSparseArray()
                    val _collectionHabitReminders: LongSparseArray<ArrayList<HabitReminderEntity>> = LongSparseArray()
                    val _collectionHabitSortOrders: LongSparseArray<ArrayList<SortOrderEntity>> = LongSparseArray()
                    // First pass: one empty list per habit id for each relation.
                    while (_stmt.step()) {
                        val _tmpKey: Long = _stmt.getLong(_cursorIndexOfId)
                        // The containsKey guard keeps the first list if an id turns up again, so a
                        // key is never given a second list.
                        if (!_collectionHabitVersions.containsKey(_tmpKey)) {
                            _collectionHabitVersions.put(_tmpKey, ArrayList())
                        }
                        val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfId)
                        if (!_collectionHabitPauses.containsKey(_tmpKey_1)) {
                            _collectionHabitPauses.put(_tmpKey_1, ArrayList())
                        }
                        val _tmpKey_2: Long = _stmt.getLong(_cursorIndexOfId)
                        if (!_collectionHabitReminders.containsKey(_tmpKey_2)) {
                            _collectionHabitReminders.put(_tmpKey_2, ArrayList())
                        }
                        val _tmpKey_3: Long = _stmt.getLong(_cursorIndexOfId)
                        if (!_collectionHabitSortOrders.containsKey(_tmpKey_3)) {
                            _collectionHabitSortOrders.put(_tmpKey_3, ArrayList())
                        }
                    }
                    // Rewinds the statement so that the second loop rereads the same rows without
                    // preparing the query again. No parameters are bound, so nothing needs to be
                    // rebound.
                    _stmt.reset()
                    // Each loader receives the connection and a map whose keys are exactly the
                    // habit ids just read, so it can add related rows to those lists.
                    dao.loadVersions(_connection, _collectionHabitVersions)
                    dao.loadPauses(_connection, _collectionHabitPauses)
                    dao.loadReminders(_connection, _collectionHabitReminders)
                    dao.loadSortOrders(_connection, _collectionHabitSortOrders)
                    val _result: MutableList<CompositeHabit> = ArrayList()
                    while (_stmt.step()) {
                        val _item: CompositeHabit
                        val _tmpHabit: HabitEntity
                        val _tmpId: ValidId
                        val _tmp: Long
                        _tmp = _stmt.getLong(_cursorIndexOfId)
                        _tmpId = ValidId(_tmp)
                        val _tmpPresetId: NonNullId
                        val _tmp_1: Long
                        _tmp_1 = _stmt.getLong(_cursorIndexOfPresetId)
                        // presetId is read with getLong and goes through NonNullId.of without a
                        // null check.
                        _tmpPresetId = NonNullId.of(_tmp_1)
                        val _tmpName: NonEmptyString
                        val _tmp_2: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_cursorIndexOfName)
                        }
                        _tmpName = TypeConverters.stringToNonEmptyString(_tmp_2)
                        val _tmpIcon: DrawableResId?
                        val _tmp_3: String?
                        if (_stmt.isNull(_cursorIndexOfIcon)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_cursorIndexOfIcon)
                        }
                        _tmpIcon = TypeConverters.stringToDrawableResId(_tmp_3)
                        val _tmpColor: Color
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfColor).toInt()
                        _tmpColor = Color(_tmp_4)
                        val _tmpCreatedAt: LocalDateTime
                        val _tmp_5: Long
                        _tmp_5 = _stmt.getLong(_cursorIndexOfCreatedAt)
                        // Timestamps are stored as longs and turned into LocalDateTime by the
                        // converter. updatedAt is read the same way.
                        _tmpCreatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_5)
                        val _tmpUpdatedAt: LocalDateTime
                        val _tmp_6: Long
                        _tmp_6 = _stmt.getLong(_cursorIndexOfUpdatedAt)
                        _tmpUpdatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_6)
                        val _tmpDeleted: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_cursorIndexOfDeleted).toInt()
                        // Booleans are stored as integers, so any nonzero value, such as 2, reads
                        // as true. The alwaysFree flag below works the same way.
                        _tmpDeleted = _tmp_7 != (0)
                        val _tmpAlwaysFree: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_cursorIndexOfAlwaysFree).toInt()
                        _tmpAlwaysFree = _tmp_8 != (0)
                        _tmpHabit = HabitEntity(_tmpId,_tmpPresetId,_tmpName,_tmpIcon,_tmpColor,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeleted,_tmpAlwaysFree)
                        val _tmpVersionsCollection: MutableList<HabitVersionEntity>
                        val _tmpKey: Long = _stmt.getLong(_cursorIndexOfId)
                        // The !! does not throw while both passes read the same rows, because the
                        // first pass stored a list for every id seen here.
                        _tmpVersionsCollection = _collectionHabitVersions.get(_tmpKey)!!
                        val _tmpPausesCollection: MutableList<HabitPauseEntity>
                        val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfId)
                        _tmpPausesCollection = _collectionHabitPauses.get(_tmpKey_1)!!
                        val _tmpRemindersCollection: MutableList<HabitReminderEntity>
                        val _tmpKey_2: Long = _stmt.getLong(_cursorIndexOfId)
                        _tmpRemindersCollection = _collectionHabitReminders.get(_tmpKey_2)!!
                        val _tmpSortOrdersCollection: MutableList<SortOrderEntity>
                        val _tmpKey_3: Long = _stmt.getLong(_cursorIndexOfId)
                        _tmpSortOrdersCollection = _collectionHabitSortOrders.get(_tmpKey_3)!!
                        // The CompositeHabit holds the same list instances that sit in the maps.
                        // The list is neither copied nor sorted here.
                        _item = CompositeHabit(_tmpHabit,_tmpVersionsCollection,_tmpPausesCollection,_tmpRemindersCollection,_tmpSortOrdersCollection)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // The statement is closed even if a column lookup, a converter or a loader
                    // throws.
                    _stmt.close()
                }
            }
            }
            else -> throw IllegalArgumentException("kind $kind: in HomeFunctionOtherParts.kt")
        }
    }
}
