/*
 * Runs one of five jobs chosen by variant; argument supplies the query parameter or, in the last
 * branch, the Application. Variants 0 to 2 prepare a statement on the given connection and bind
 * argument as its one parameter. They map rows through TypeConverters and close the statement in a
 * finally block. Variants 0 and 2 step twice: first to register keys, then, after the target has
 * loaded related rows for those keys, to build results. Variant 3 reads one aggregate row of
 * global statistics, and any other variant turns a pair of date ranges from a CalendarViewModel
 * into LiveData of daily statistics.
 */
package app.data.query

import android.app.Application
import androidx.lifecycle.asLiveData
import app.data.challenge.HabitStatsCounter
import app.db.schema.TypeConverters
import app.habits.dates.LocalDateRange
import app.habits.dates.endOfDay
import app.habits.dates.startOfDay
import app.viewmodel.CalendarPeriodFlow
import app.viewmodel.CalendarViewModel
import app.viewmodel.FlowAdapter
import app.viewmodel.StatsSuspendLambda
import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.collection.LongSparseArray
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.ChallengeWithReminders
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.GlobalStats
import com.brivirel.productive.data.model.PresetWithUnits
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.model.entity.PresetEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import com.brivirel.productive.data.model.view.ChallengeReminderView
import com.brivirel.productive.data.model.view.ChallengeRemindersView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * variant, target and argument are fixed at construction and cast per branch inside invoke, so a
 * combination that does not match the chosen branch throws ClassCastException.
 */
class RoomQueryFunction(val variant: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                argument as LocalDate
                p1 as SQLiteConnection
                target as ChallengeDaoImpl
                // The date parameter is bound as an epoch day count, e.g. 1970-01-11 binds as 10,
                // the same unit in which the date column is read back below.
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM challengeRemindersView WHERE isActive = 1 AND date = ?")
                try {
                    // SQLite numbers bound parameters from 1, and this query has only one.
                    var _argIndex = 1
                    val _tmp: Long = argument.toEpochDay()
                    _stmt.bindLong(_argIndex, _tmp)
                    val _cursorIndexOfChallengeId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "challengeId")
                    val _cursorIndexOfPresetId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "presetId")
                    val _cursorIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfIsActive: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "isActive")
                    val _cursorIndexOfSortOrder: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "sortOrder")
                    val _cursorIndexOfIsRemindersEnabled: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "isRemindersEnabled")
                    val _cursorIndexOfIsDone: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "isDone")
                    val _cursorIndexOfDate: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "date")
                    // Reminders are keyed by presetId rather than challengeId, so two challenges
                    // sharing a preset receive the same list object.
                    val _collectionTargets: LongSparseArray<ArrayList<ChallengeReminderView>> = LongSparseArray<ArrayList<ChallengeReminderView>>()
                    // first pass registers every key so the related rows are loaded in one batch
                    while (_stmt.step()) {
                        val _tmpKey: Long = _stmt.getLong(_cursorIndexOfPresetId)
                        if (!_collectionTargets.containsKey(_tmpKey)) {
                            _collectionTargets.put(_tmpKey, ArrayList<ChallengeReminderView>())
                        }
                    }
                    // reset rewinds to the first row but keeps the bound date, so the second pass
                    // sees exactly the rows the first pass registered.
                    _stmt.reset()
                    // loadReminders must run after the first pass has registered every presetId
                    // and before the second pass reads the lists.
                    target.loadReminders(p1, _collectionTargets)
                    val _result: MutableList<ChallengeWithReminders> = mutableListOf<ChallengeWithReminders>()
                    while (_stmt.step()) {
                        val _tmpItem: ChallengeWithReminders
                        val _tmpChallengeRemindersView: ChallengeRemindersView
                        val _tmp_1: Long = _stmt.getLong(_cursorIndexOfChallengeId)
                        val _tmpChallengeId: ValidId = ValidId(_tmp_1)
                        val _tmp_2: Long = _stmt.getLong(_cursorIndexOfPresetId)
                        val _tmpPresetId: ValidId = ValidId(_tmp_2)
                        // A NULL title reaches the converter as null; the !! applied when building
                        // the view throws if the conversion returns null.
                        val _tmpTitle: StringResId? = TypeConverters.stringToStringResId(if (_stmt.isNull(_cursorIndexOfTitle)) null else _stmt.getText(_cursorIndexOfTitle))
                        val _tmpIsActive: Boolean
                        val _tmp_3: Int = _stmt.getLong(_cursorIndexOfIsActive).toInt()
                        _tmpIsActive = _tmp_3 != 0
                        val _tmpSortOrder: Int = _stmt.getLong(_cursorIndexOfSortOrder).toInt()
                        val _tmpIsRemindersEnabled: Boolean
                        val _tmp_4: Int = _stmt.getLong(_cursorIndexOfIsRemindersEnabled).toInt()
                        _tmpIsRemindersEnabled = _tmp_4 != 0
                        val _tmpIsDone: Boolean
                        val _tmp_5: Int = _stmt.getLong(_cursorIndexOfIsDone).toInt()
                        _tmpIsDone = _tmp_5 != 0
                        // The date column is converted back from epoch days, the inverse of the
                        // binding above.
                        val _tmpDate: LocalDate = TypeConverters.localDateFromEpochDay(_stmt.getLong(_cursorIndexOfDate))
                        _tmpChallengeRemindersView = ChallengeRemindersView(_tmpChallengeId, _tmpPresetId, _tmpTitle!!, _tmpIsActive, _tmpSortOrder, _tmpIsRemindersEnabled, _tmpIsDone, _tmpDate)
                        val _tmpReminders: ArrayList<ChallengeReminderView>? = _collectionTargets.get(_stmt.getLong(_cursorIndexOfPresetId))
                        // The !! holds because every presetId read in this pass was registered
                        // with a list in the first pass.
                        _tmpItem = ChallengeWithReminders(_tmpChallengeRemindersView, _tmpReminders!!)
                        _result.add(_tmpItem)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                argument as LocalDateTime
                p1 as SQLiteConnection
                target as StatsDaoImpl
                // Aggregates dailyStatsView rows up to the bound time. perfectDays counts rows
                // whose doneCount equals totalCount: rows with (done, total) of (3,3), (2,3) and
                // (0,0) give 2. With no GROUP BY the query yields a single row.
                val _stmt_2: SQLiteStatement = p1.prepare("SELECT MIN(s.dateTime) as startDayTime, MAX(s.dateTime) as endDayTime, SUM(CASE WHEN s.doneCount = s.totalCount THEN 1 ELSE 0 END) as perfectDays, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM dailyStatsView s WHERE s.dateTime <= ? ORDER BY s.dateTime")
                try {
                    var _argIndex_2 = 1
                    // The cutoff is bound as epoch seconds, the same unit used when startDayTime
                    // and endDayTime are read back.
                    val _tmp_6: Long = TypeConverters.epochSecond(argument)
                    _stmt_2.bindLong(_argIndex_2, _tmp_6)
                    // The return leaves invoke straight from inside try; the finally block still
                    // closes the statement first.
                    return if (_stmt_2.step()) {
                        val _result_2: GlobalStats
                        val _tmpStartDayTime: LocalDateTime
                        val _tmp_7: Long
                        // Columns are read by position, 0 to 6, in the order of the SELECT list.
                        _tmp_7 = _stmt_2.getLong(0)
                        _tmpStartDayTime = TypeConverters.localDateTimeFromEpochSecond(_tmp_7)
                        val _tmpEndDayTime: LocalDateTime
                        val _tmp_8: Long
                        _tmp_8 = _stmt_2.getLong(1)
                        _tmpEndDayTime = TypeConverters.localDateTimeFromEpochSecond(_tmp_8)
                        val _tmpPerfectDays: Int
                        // Each sum is read as a long and narrowed with toInt, keeping only the low
                        // 32 bits.
                        _tmpPerfectDays = _stmt_2.getLong(2).toInt()
                        val _tmpTotalCount: Int
                        _tmpTotalCount = _stmt_2.getLong(3).toInt()
                        val _tmpDoneCount: Int
                        _tmpDoneCount = _stmt_2.getLong(4).toInt()
                        val _tmpSkippedCount: Int
                        _tmpSkippedCount = _stmt_2.getLong(5).toInt()
                        val _tmpPausedCount: Int
                        _tmpPausedCount = _stmt_2.getLong(6).toInt()
                        _result_2 = GlobalStats(_tmpStartDayTime, _tmpEndDayTime, _tmpPerfectDays, _tmpTotalCount, _tmpDoneCount, _tmpSkippedCount, _tmpPausedCount)
                        _result_2
                    } else {
                        null
                    }
                } finally {
                    _stmt_2.close()
                }
            }
            1 -> {
                argument as ReminderType
                p1 as SQLiteConnection
                target as GeneralReminderDaoImpl
                // Matches rows whose type column equals the bound value; only the first matching
                // row is read, and any further matches are ignored.
                val _stmt_1: SQLiteStatement = p1.prepare("SELECT * FROM generalReminders WHERE type = ?")
                val _result_1: GeneralReminderEntity?
                try {
                    var _argIndex_1 = 1
                    // ReminderType is stored as its zero-based ordinal, e.g. the third constant
                    // binds as 2, so reordering the enum constants changes which row matches.
                    val _tmp_9: Long = argument.ordinal.toLong()
                    _stmt_1.bindLong(_argIndex_1, _tmp_9)
                    val _cursorIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "type")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "name")
                    val _cursorIndexOfTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "time")
                    val _cursorIndexOfEnabled: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "enabled")
                    // step returns false when no row matches, leaving the result null.
                    _result_1 = if (_stmt_1.step()) {
                        val _tmpType: ReminderType
                        // The stored ordinal is mapped back to ReminderType through
                        // TypeConverters.
                        _tmpType = TypeConverters.reminderTypeFromOrdinal(_stmt_1.getLong(_cursorIndexOfType).toInt())
                        val _tmpName: StringResId
                        val _value: String?
                        _value = if (_stmt_1.isNull(_cursorIndexOfName)) null else _stmt_1.getText(_cursorIndexOfName)
                        _tmpName = TypeConverters.stringToStringResId(_value)
                        val _tmpTime: LocalTime
                        _tmpTime = TypeConverters.localTimeFromSecondOfDay(_stmt_1.getLong(_cursorIndexOfTime))
                        val _tmpEnabled: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt_1.getLong(_cursorIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp_10 != 0
                        GeneralReminderEntity(_tmpType, _tmpName, _tmpTime, _tmpEnabled)
                    } else {
                        null
                    }
                } finally {
                    _stmt_1.close()
                }
                // The result is returned only after the finally block has closed the statement.
                _result_1
            }
            2 -> {
                argument as ValidId
                p1 as SQLiteConnection
                target as PresetDaoImpl
                // Filtering by id gives at most one preset; the units relation still goes through
                // the two-pass pattern.
                val _stmt_2: SQLiteStatement = p1.prepare("SELECT * FROM presets WHERE id = ?")
                val _result_2: PresetWithUnits?
                try {
                    var _argIndex_2 = 1
                    val _tmp_11: ValidId = argument
                    // The ValidId is converted to a long before binding, matching how the id
                    // column is read back.
                    val _tmp_12: Long = TypeConverters.validIdToLong(_tmp_11)
                    _stmt_2.bindLong(_argIndex_2, _tmp_12)
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "id")
                    val _cursorIndexOfCategoryIds: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "categoryIds")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "name")
                    val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "description")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "color")
                    val _cursorIndexOfRepeat: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "repeat")
                    val _cursorIndexOfRepeatMask: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "repeatMask")
                    val _cursorIndexOfTimeOfDayMask: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "timeOfDayMask")
                    val _cursorIndexOfOneTimeDate: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "oneTimeDate")
                    val _cursorIndexOfSortOrder: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "sortOrder")
                    val _cursorIndexOfSortOrders: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "sortOrders")
                    val _cursorIndexOfAlwaysFree: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_2, "alwaysFree")
                    // Units are gathered into one list per preset id; with a single matching row
                    // the map has at most one entry.
                    val _collectionTargets_1: LongSparseArray<ArrayList<PresetUnitEntity>> = LongSparseArray<ArrayList<PresetUnitEntity>>()
                    // first pass registers every key so the related rows are loaded in one batch
                    while (_stmt_2.step()) {
                        val _tmpKey_1: Long = _stmt_2.getLong(_cursorIndexOfId)
                        if (!_collectionTargets_1.containsKey(_tmpKey_1)) {
                            _collectionTargets_1.put(_tmpKey_1, ArrayList<PresetUnitEntity>())
                        }
                    }
                    // reset keeps the bound id, so the second step lands on the same preset row.
                    _stmt_2.reset()
                    target.loadUnits(p1, _collectionTargets_1)
                    // Only one row is stepped in the second pass; if no preset has this id, both
                    // passes see no rows and the result is null.
                    _result_2 = if (_stmt_2.step()) {
                        val _result_3: PresetWithUnits
                        val _tmpPreset: PresetEntity
                        val _tmp_13: Long = _stmt_2.getLong(_cursorIndexOfId)
                        val _tmpId: ValidId = ValidId(_tmp_13)
                        val _value_1: String?
                        _value_1 = if (_stmt_2.isNull(_cursorIndexOfCategoryIds)) null else _stmt_2.getText(_cursorIndexOfCategoryIds)
                        // categoryIds and sortOrders are stored as text and parsed into lists by
                        // TypeConverters.
                        val _tmpCategoryIds = TypeConverters.validIdListFromString(_value_1)
                        val _tmpName: StringResId
                        val _value_2: String?
                        _value_2 = if (_stmt_2.isNull(_cursorIndexOfName)) null else _stmt_2.getText(_cursorIndexOfName)
                        _tmpName = TypeConverters.stringToStringResId(_value_2)
                        val _tmpDescription: StringResId?
                        val _value_3: String?
                        _value_3 = if (_stmt_2.isNull(_cursorIndexOfDescription)) null else _stmt_2.getText(_cursorIndexOfDescription)
                        _tmpDescription = TypeConverters.stringToStringResId(_value_3)
                        val _tmpIcon: DrawableResId
                        val _value_4: String?
                        _value_4 = if (_stmt_2.isNull(_cursorIndexOfIcon)) null else _stmt_2.getText(_cursorIndexOfIcon)
                        _tmpIcon = TypeConverters.stringToDrawableResId(_value_4)
                        val _tmpColor: Int
                        _tmpColor = _stmt_2.getLong(_cursorIndexOfColor).toInt()
                        val _tmpRepeat: Repeat
                        // repeat is stored as an integer and mapped to Repeat by repeatFromValue.
                        _tmpRepeat = TypeConverters.repeatFromValue(_stmt_2.getLong(_cursorIndexOfRepeat).toInt())
                        val _tmpRepeatMask: BitMask
                        val _tmp_14: Long
                        _tmp_14 = _stmt_2.getLong(_cursorIndexOfRepeatMask)
                        // Both masks wrap the stored 64-bit value in BitMask without any
                        // conversion.
                        _tmpRepeatMask = BitMask(_tmp_14)
                        val _tmpTimeOfDayMask: BitMask
                        val _tmp_15: Long
                        _tmp_15 = _stmt_2.getLong(_cursorIndexOfTimeOfDayMask)
                        _tmpTimeOfDayMask = BitMask(_tmp_15)
                        val _tmpOneTimeDate: LocalDate?
                        _tmpOneTimeDate = TypeConverters.localDateFromEpochDay(_stmt_2.getLong(_cursorIndexOfOneTimeDate))
                        val _tmpSortOrder: Int
                        _tmpSortOrder = _stmt_2.getLong(_cursorIndexOfSortOrder).toInt()
                        val _value_5: String?
                        _value_5 = if (_stmt_2.isNull(_cursorIndexOfSortOrders)) null else _stmt_2.getText(_cursorIndexOfSortOrders)
                        val _tmpSortOrders = TypeConverters.intListFromString(_value_5)
                        val _tmpAlwaysFree: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _stmt_2.getLong(_cursorIndexOfAlwaysFree).toInt()
                        _tmpAlwaysFree = _tmp_16 != 0
                        _tmpPreset = PresetEntity(_tmpId, _tmpCategoryIds, _tmpName, _tmpDescription, _tmpIcon, Color(_tmpColor), _tmpRepeat, _tmpRepeatMask, _tmpTimeOfDayMask, _tmpOneTimeDate, _tmpSortOrder, _tmpSortOrders, _tmpAlwaysFree)
                        val _tmpUnits: ArrayList<PresetUnitEntity>? = _collectionTargets_1.get(_stmt_2.getLong(_cursorIndexOfId))
                        // The !! holds since the id read here was registered with a list in the
                        // first pass.
                        _result_3 = PresetWithUnits(_tmpPreset, _tmpUnits!!)
                        _result_3
                    } else {
                        null
                    }
                } finally {
                    _stmt_2.close()
                }
                _result_2
            }
            else -> {
                // p1 is a pair of date ranges; only its second range sets the queried window,
                // while the whole pair is passed on to StatsSuspendLambda and CalendarPeriodFlow.
                p1 as Pair<*, *>
                target as CalendarViewModel
                val _tmp_17: Flow<*>
                val _tmpHabitId = target.habitId
                // There are three sources. An existing habit (a ValidId, not new) observes that
                // habit's daily stats. A new habit gets a flow built from StatsSuspendLambda with
                // no database query. A habitId that is not a ValidId observes global stats.
                if (_tmpHabitId is ValidId) {
                    if (target.isNew) {
                        _tmp_17 = flow(StatsSuspendLambda(p1 as Pair<LocalDateRange, LocalDateRange>))
                    } else {
                        val _tmpStatusRepository: HabitStatsCounter = target.statusRepositoryRef
                        val _tmp_20: LocalDateRange = p1.second as LocalDateRange
                        // The window runs from the start of the range's first day to the end of
                        // its last day, so both end dates are included.
                        val _tmp_21: LocalDateTime = _tmp_20.start.startOfDay()
                        val _tmp_22: LocalDateTime = _tmp_20.endInclusive.endOfDay()
                        _tmp_17 = _tmpStatusRepository.statsDao.observeDailyHabitStatsRange(_tmpHabitId, _tmp_21, _tmp_22)
                    }
                } else {
                    val _tmpStatusRepository_1: HabitStatsCounter = target.statusRepositoryRef
                    val _tmp_23: LocalDateRange = p1.second as LocalDateRange
                    val _tmp_24: LocalDateTime = _tmp_23.start.startOfDay()
                    val _tmp_25: LocalDateTime = _tmp_23.endInclusive.endOfDay()
                    _tmp_17 = _tmpStatusRepository_1.statsDao.observeGlobalStatsRange(_tmp_24, _tmp_25)
                }
                // debounce(150L) passes a value on only after 150 ms with no newer one, so a burst
                // of database changes yields a single list. asLiveData with a 0 timeout cancels
                // the upstream flow as soon as the LiveData loses its last active observer and
                // restarts it when an observer returns. argument must be the Application here.
                FlowAdapter(CalendarPeriodFlow((_tmp_17 as Flow<List<DailyStats>>).debounce(150L), target, argument as Application, p1 as Pair<LocalDateRange, LocalDateRange>), 0).asLiveData(target.coroutineContext, 0L)
            }
        }
    }
}
