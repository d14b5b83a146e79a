/*
 * Runs one of two read queries, chosen by selector, against the SQLiteConnection passed as the
 * single argument to invoke, and returns the rows as a list of model objects. Selector 0 reads
 * visible rows of challengeView into ChallengeView objects. Selector 1 reads enabled rows of
 * generalReminders, ordered by time, into GeneralReminderEntity objects. Any other selector throws
 * IllegalArgumentException. Both branches follow the same order: prepare the statement, bind any
 * parameter, resolve every column index by name, then step through the rows converting each
 * column, and close the statement in finally before returning.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.model.view.ChallengeView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Holds only the two constructor values and no per-call state, so one instance can be invoked
 * several times with different connections.
 */
class ChallengeLambda(
    val receiver : Any,
    val selector : Int
) : Function1<Any?,Any?> {
    /**
     * Both branches cast p1 to SQLiteConnection, so any other argument throws ClassCastException
     * before a statement is prepared; the result is a MutableList returned as Any?, empty when no
     * row matches.
     */
    override fun invoke(p1: Any?): Any? {
        when(selector){
            0 -> {
                val sQLiteDatabase = p1 as SQLiteConnection;
                // The visibility filter is a literal in the SQL, so nothing is bound and every row
                // read here has isVisible equal to 1.
                val _statement = sQLiteDatabase.prepare("SELECT * FROM challengeView WHERE isVisible = 1")
                val _result = mutableListOf<ChallengeView>()
                        try {
                            // Column positions are looked up once by name before stepping, so the
                            // view's column order does not matter; a missing column makes
                            // getColumnIndexOrThrow throw, and finally still closes the statement.
                            val _cursorIndexOfChallengeId = getColumnIndexOrThrow(_statement,
                              "challengeId")

                            val _cursorIndexOfPresetId = getColumnIndexOrThrow(_statement,
                              "presetId")

                            val _cursorIndexOfTitle = getColumnIndexOrThrow(_statement, "title")
                            val _cursorIndexOfBackground = getColumnIndexOrThrow(_statement,
                              "background")

                            val _cursorIndexOfIsActive = getColumnIndexOrThrow(_statement,
                              "isActive")

                            val _cursorIndexOfIsPremium = getColumnIndexOrThrow(_statement,
                              "isPremium")

                            val _cursorIndexOfStart = getColumnIndexOrThrow(_statement, "start")
                            val _cursorIndexOfDuration = getColumnIndexOrThrow(_statement,
                              "duration")

                            val _cursorIndexOfIsVisible = getColumnIndexOrThrow(_statement,
                              "isVisible")

                            val _cursorIndexOfSortOrder = getColumnIndexOrThrow(_statement,
                              "sortOrder")

                            val _cursorIndexOfTotalRecordsCount =
                              getColumnIndexOrThrow(_statement, "totalRecordsCount")
                            val _cursorIndexOfDoneRecordsCount =
                              getColumnIndexOrThrow(_statement, "doneRecordsCount")
                            val _cursorIndexOfInfoTextId = getColumnIndexOrThrow(_statement,
                              "infoTextId")

                            val _cursorIndexOfBet = getColumnIndexOrThrow(_statement, "bet")
                            // step moves to the next row and returns false after the last one, so
                            // an empty result set leaves _result empty.
                            while (_statement.step()) {
                                val _tmpChallengeId: NonNullId
                                val _tmp: Long
                                _tmp = _statement.getLong(_cursorIndexOfChallengeId)
                                // challengeId goes through NonNullId.of, while presetId below is
                                // wrapped directly by the ValidId constructor.
                                _tmpChallengeId = com.brivirel.productive.data.model.NonNullId.Companion.of(_tmp)
                                val _tmpPresetId: ValidId
                                val _tmp_1: Long
                                _tmp_1 = _statement.getLong(_cursorIndexOfPresetId)
                                _tmpPresetId = com.brivirel.productive.data.model.ValidId(_tmp_1)
                                // Only text columns are checked with isNull before reading; the
                                // possibly null string is handed to the converter, which decides
                                // how a missing title is represented.
                                val _tmpTitle: StringResId
                                val _tmp_2: String?
                                if (_statement.isNull(_cursorIndexOfTitle)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _statement.getText(_cursorIndexOfTitle)
                                }
                                _tmpTitle = app.db.schema.TypeConverters.stringToStringResId(_tmp_2)
                                val _tmpBackground: DrawableResId
                                val _tmp_3: String?
                                if (_statement.isNull(_cursorIndexOfBackground)) {
                                    _tmp_3 = null
                                } else {
                                    _tmp_3 = _statement.getText(_cursorIndexOfBackground)
                                }
                                _tmpBackground = app.db.schema.TypeConverters.stringToDrawableResId(_tmp_3)
                                val _tmpIsActive: Boolean
                                val _tmp_4: Int
                                // SQLite has no boolean type, so flags are read as integers and
                                // any non-zero value is true: stored 1 or 2 both give true, only 0
                                // gives false.
                                _tmp_4 = _statement.getLong(_cursorIndexOfIsActive).toInt()
                                _tmpIsActive = _tmp_4 != 0
                                val _tmpIsPremium: Boolean
                                val _tmp_5: Int
                                _tmp_5 = _statement.getLong(_cursorIndexOfIsPremium).toInt()
                                _tmpIsPremium = _tmp_5 != 0
                                val _tmpStart: LocalDate
                                val _tmp_6: Long
                                _tmp_6 = _statement.getLong(_cursorIndexOfStart)
                                // start is read as a long, not as text, and turned into a
                                // LocalDate by localDateFromEpochDay.
                                _tmpStart = app.db.schema.TypeConverters.localDateFromEpochDay(_tmp_6)
                                val _tmpDuration: Int
                                // Counts and ordering values are read as 64-bit longs and narrowed
                                // with toInt, which keeps only the low 32 bits.
                                _tmpDuration = _statement.getLong(_cursorIndexOfDuration).toInt()
                                val _tmpIsVisible: Boolean
                                val _tmp_7: Int
                                _tmp_7 = _statement.getLong(_cursorIndexOfIsVisible).toInt()
                                _tmpIsVisible = _tmp_7 != 0
                                val _tmpSortOrder: Int
                                _tmpSortOrder = _statement.getLong(_cursorIndexOfSortOrder).toInt()
                                val _tmpTotalRecordsCount: Int
                                _tmpTotalRecordsCount = _statement.getLong(_cursorIndexOfTotalRecordsCount).toInt()
                                val _tmpDoneRecordsCount: Int
                                _tmpDoneRecordsCount = _statement.getLong(_cursorIndexOfDoneRecordsCount).toInt()
                                val _tmpInfoTextId: NonNullId
                                val _tmp_8: Long
                                _tmp_8 = _statement.getLong(_cursorIndexOfInfoTextId)
                                _tmpInfoTextId = com.brivirel.productive.data.model.NonNullId.Companion.of(_tmp_8)
                                val _tmpBet: Boolean
                                val _tmp_9: Int
                                _tmp_9 = _statement.getLong(_cursorIndexOfBet).toInt()
                                _tmpBet = _tmp_9 != 0
                                // Arguments are positional; several neighbours share a type (the
                                // Boolean flags, the Int counts), so a swapped pair would still
                                // compile, and a new view column must be added in its matching
                                // slot.
                                _result.add(ChallengeView(_tmpChallengeId,_tmpPresetId,_tmpTitle,_tmpBackground,_tmpIsActive,_tmpIsPremium,_tmpStart,_tmpDuration,_tmpIsVisible,_tmpSortOrder,_tmpTotalRecordsCount,_tmpDoneRecordsCount,_tmpInfoTextId,_tmpBet))
                            }
                        } finally {
                            // Closing in finally releases the prepared statement even when a
                            // conversion or column lookup throws partway through.
                            _statement.close()
                        }
                return _result
            }            
            1 -> {
                val sQLiteDatabase = p1 as SQLiteConnection;
                // The enabled filter uses a placeholder bound just below, and rows are sorted by
                // the raw stored time value before any conversion.
                val _statement = sQLiteDatabase.prepare("SELECT * FROM generalReminders WHERE enabled = ? ORDER BY time")
                // SQLite bind positions start at 1, so index 1 is the only placeholder; binding 1L
                // keeps just the enabled reminders.
                val _argIndex = 1
                _statement.bindLong(_argIndex,1L)
                val _result = mutableListOf<GeneralReminderEntity>()
                try {
                    val _cursorIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_statement, "name")
                    val _cursorIndexOfTime = getColumnIndexOrThrow(_statement, "time")
                    val _cursorIndexOfEnabled = getColumnIndexOrThrow(_statement,"enabled")

                    while (_statement.step()) {
                        val _tmpType: ReminderType
                        val _tmp: Int
                        _tmp = _statement.getLong(_cursorIndexOfType).toInt()
                        // The integer type goes through reminderTypeFromOrdinal; what a value
                        // outside the known range yields is decided by that converter.
                        _tmpType = app.db.schema.TypeConverters.reminderTypeFromOrdinal(_tmp)
                        val _tmpName: StringResId
                        val _tmp_1: String?
                        if (_statement.isNull(_cursorIndexOfName)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _statement.getText(_cursorIndexOfName)
                        }
                        _tmpName = app.db.schema.TypeConverters.stringToStringResId(_tmp_1)
                        val _tmpTime: LocalTime
                        val _tmp_2: Int
                        _tmp_2 = _statement.getLong(_cursorIndexOfTime).toInt()
                        // time is read as a long, narrowed to Int and widened back to Long for
                        // localTimeFromSecondOfDay, so the value passed on is the low 32 bits of
                        // the stored number.
                        _tmpTime = app.db.schema.TypeConverters.localTimeFromSecondOfDay(_tmp_2.toLong())
                        val _tmpEnabled: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _statement.getLong(_cursorIndexOfEnabled).toInt()
                        // enabled is still decoded per row although the bound filter means every
                        // row read here holds 1.
                        _tmpEnabled = _tmp_3 != 0
                        _result.add(GeneralReminderEntity(_tmpType,_tmpName,_tmpTime,_tmpEnabled))

                    }
                } finally {
                    _statement.close()
                }
                return _result
            }            
            else -> throw IllegalArgumentException("selector $selector: in ChallengeLambdaOtherParts.kt")
        }
    }

}
