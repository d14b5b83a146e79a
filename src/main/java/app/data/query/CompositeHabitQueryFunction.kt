/*
 * Dispatches on variant to one of three unrelated jobs, casting target and p1 to the types each
 * branch expects. Variant 0 builds CompositeHabit objects from a habit query on a SQLite
 * connection and steps the statement twice. The first pass collects habit ids. The target's load
 * methods then fill one list per id for versions, pauses, reminders and sort orders. The second
 * pass builds each result from a row and its lists. Variant 1 calls target as a no-argument
 * function, and every other variant asks the view model's repository for a challenge status on
 * today's date.
 */
package app.data.query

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
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.collection.LongSparseArray
import app.db.schema.TypeConverters
import app.viewmodel.ChallengeFantasticAwardViewModel
import app.data.challenge.ChallengeViewRepository
import org.threeten.bp.LocalDate

/**
 * target and variant are fixed at construction; a p1 or target that does not match the type the
 * chosen branch casts to throws ClassCastException inside invoke.
 */
class CompositeHabitQueryFunction(val target: Any?, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as SQLiteConnection
                target as HabitDaoImpl2
                // The inner subquery keeps, for each habit, the version row whose endInclusive
                // equals that habit's largest endInclusive, so the join pairs each habit with its
                // latest version. Two versions tied at that maximum would give the habit two rows.
                // Habits that are deleted or alwaysFree, or whose latest repeat value is 3, are
                // left out.
                val _stmt: SQLiteStatement = p1.prepare("SELECT h.* FROM habits h INNER JOIN (SELECT habitVersions.id, habitVersions.habitId, habitVersions.repeat FROM habitVersions WHERE habitVersions.endInclusive = (SELECT MAX(hv2.endInclusive) FROM habitVersions hv2 WHERE hv2.habitId = habitVersions.habitId) ) hv ON h.id = hv.habitId WHERE h.deleted = 0 AND h.alwaysFree = 0 AND hv.repeat != 3")
                try {
                    // Column positions are resolved by name once, before any row is read, so a
                    // missing column throws instead of reading the wrong index.
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfPresetId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "presetId")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "color")
                    val _cursorIndexOfCreatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "createdAt")
                    val _cursorIndexOfUpdatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _cursorIndexOfDeleted: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleted")
                    val _cursorIndexOfAlwaysFree: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "alwaysFree")
                    // Each map holds one list per habit id; the load calls fill these lists in
                    // place, and the second pass hands the very same list objects to
                    // CompositeHabit.
                    val _collectionTargets: LongSparseArray<ArrayList<HabitVersionEntity>> = LongSparseArray<ArrayList<HabitVersionEntity>>()
                    val _collectionTargets_1: LongSparseArray<ArrayList<HabitPauseEntity>> = LongSparseArray<ArrayList<HabitPauseEntity>>()
                    val _collectionTargets_2: LongSparseArray<ArrayList<HabitReminderEntity>> = LongSparseArray<ArrayList<HabitReminderEntity>>()
                    val _collectionTargets_3: LongSparseArray<ArrayList<SortOrderEntity>> = LongSparseArray<ArrayList<SortOrderEntity>>()
                    // first pass registers every habit id so each relation is loaded in one batch
                    while (_stmt.step()) {
                        val _tmpKey: Long = _stmt.getLong(_cursorIndexOfId)
                        // The containsKey guard keeps exactly one list per id even when the join
                        // returns the same habit more than once.
                        if (!_collectionTargets.containsKey(_tmpKey)) {
                            _collectionTargets.put(_tmpKey, ArrayList<HabitVersionEntity>())
                        }
                        val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfId)
                        if (!_collectionTargets_1.containsKey(_tmpKey_1)) {
                            _collectionTargets_1.put(_tmpKey_1, ArrayList<HabitPauseEntity>())
                        }
                        val _tmpKey_2: Long = _stmt.getLong(_cursorIndexOfId)
                        if (!_collectionTargets_2.containsKey(_tmpKey_2)) {
                            _collectionTargets_2.put(_tmpKey_2, ArrayList<HabitReminderEntity>())
                        }
                        val _tmpKey_3: Long = _stmt.getLong(_cursorIndexOfId)
                        if (!_collectionTargets_3.containsKey(_tmpKey_3)) {
                            _collectionTargets_3.put(_tmpKey_3, ArrayList<SortOrderEntity>())
                        }
                    }
                    // reset rewinds the statement to before its first row so the second loop reads
                    // the same rows again; without it step would return false at once and the
                    // result would be empty.
                    _stmt.reset()
                    // The relation loads run between the passes, after every key is registered and
                    // before any CompositeHabit is built, each on the same connection.
                    target.loadVersions(p1, _collectionTargets)
                    target.loadPauses(p1, _collectionTargets_1)
                    target.loadReminders(p1, _collectionTargets_2)
                    target.loadSortOrders(p1, _collectionTargets_3)
                    val _result: MutableList<CompositeHabit> = mutableListOf<CompositeHabit>()
                    while (_stmt.step()) {
                        val _item: CompositeHabit
                        val _tmpHabit: HabitEntity
                        val _tmpId: ValidId
                        val _tmp: Long = _stmt.getLong(_cursorIndexOfId)
                        _tmpId = ValidId(_tmp)
                        val _tmpPresetId: NonNullId
                        val _tmp_1: Long
                        _tmp_1 = _stmt.getLong(_cursorIndexOfPresetId)
                        _tmpPresetId = NonNullId.of(_tmp_1)
                        val _tmpName: NonEmptyString
                        val _value: String?
                        _value = if (_stmt.isNull(_cursorIndexOfName)) null else _stmt.getText(_cursorIndexOfName)
                        // A NULL name reaches the converter as null; what NonEmptyString it
                        // becomes is decided by TypeConverters.
                        _tmpName = TypeConverters.stringToNonEmptyString(_value)
                        val _tmpIcon: DrawableResId?
                        val _value_1: String?
                        _value_1 = if (_stmt.isNull(_cursorIndexOfIcon)) null else _stmt.getText(_cursorIndexOfIcon)
                        _tmpIcon = TypeConverters.stringToDrawableResId(_value_1)
                        val _tmpColor: Int
                        // The color is read as a long and narrowed with toInt, which keeps the low
                        // 32 bits: a stored 4294967295 becomes -1.
                        _tmpColor = _stmt.getLong(_cursorIndexOfColor).toInt()
                        val _tmpCreatedAt: LocalDateTime
                        val _tmp_2: Long
                        _tmp_2 = _stmt.getLong(_cursorIndexOfCreatedAt)
                        // Both timestamps are stored as epoch seconds and turned into
                        // LocalDateTime through the same converter.
                        _tmpCreatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_2)
                        val _tmpUpdatedAt: LocalDateTime
                        val _tmp_3: Long
                        _tmp_3 = _stmt.getLong(_cursorIndexOfUpdatedAt)
                        _tmpUpdatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_3)
                        val _tmpDeleted: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfDeleted).toInt()
                        // Flags are stored as integers: 0 reads as false and any other value, such
                        // as 1, as true.
                        _tmpDeleted = _tmp_4 != 0
                        val _tmpAlwaysFree: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_cursorIndexOfAlwaysFree).toInt()
                        _tmpAlwaysFree = _tmp_5 != 0
                        _tmpHabit = HabitEntity(_tmpId, _tmpPresetId, _tmpName, _tmpIcon, Color(_tmpColor), _tmpCreatedAt, _tmpUpdatedAt, _tmpDeleted, _tmpAlwaysFree)
                        val _tmpVersions: ArrayList<HabitVersionEntity>? = _collectionTargets.get(_stmt.getLong(_cursorIndexOfId))
                        val _tmpPauses: ArrayList<HabitPauseEntity>? = _collectionTargets_1.get(_stmt.getLong(_cursorIndexOfId))
                        val _tmpReminders: ArrayList<HabitReminderEntity>? = _collectionTargets_2.get(_stmt.getLong(_cursorIndexOfId))
                        val _tmpSortOrders: ArrayList<SortOrderEntity>? = _collectionTargets_3.get(_stmt.getLong(_cursorIndexOfId))
                        // The !! cannot fail for rows seen in the first pass, since every id read
                        // here was registered there with an empty list.
                        _item = CompositeHabit(_tmpHabit, _tmpVersions!!, _tmpPauses!!, _tmpReminders!!, _tmpSortOrders!!)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                p1 as SQLiteConnection
                (target as Function0<*>).invoke()
            }
            else -> {
                p1 as ValidId
                val repository: ChallengeViewRepository = (target as ChallengeFantasticAwardViewModel).repository
                // The date comes from the system clock on every call, so the same id can yield a
                // different status once the day changes.
                val date: LocalDate = LocalDate.now()
                repository.challengeStatus(p1, date)
            }
        }
    }
}
