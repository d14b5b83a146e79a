/*
 * Selector 0 treats p1 as a SQLiteConnection, reads every row of orderedHabits whose repeat value
 * is not 3, maps each into an OrderedHabitView and closes the statement in finally. Every other
 * selector takes the second path: it treats p1 as a Boolean and passes it, together with receiver
 * cast to PicoTracker, to Tracker.PicoProfiling.setEnabled, returning what that call returns.
 * receiver is read only on that second path.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.OrderedHabitView
import org.threeten.bp.LocalDate
import com.dormevan.legal.privacy.Tracker
import pico.init.PicoTracker

class  OrderedHabitLambda (
    val receiver : Any,
    val selector : Int
) : Function1<Any?,Any?>{
    /**
     * No selector throws here: any value other than 0, including negative ones, reaches the
     * Boolean branch.
     */
    override fun invoke(p1: Any?): Any? {
        when(selector){
             0 -> {
                 val sQLiteDatabase: SQLiteConnection =  p1 as SQLiteConnection;
                 // The repeat filter is a literal in the SQL and there is no ORDER BY, so the rows
                 // come back in whatever order orderedHabits yields them.
                 val _statement: SQLiteStatement = sQLiteDatabase.prepare("SELECT * FROM orderedHabits WHERE repeat != 3")
                 val _result: MutableList<OrderedHabitView> = mutableListOf<OrderedHabitView>()
                        try {
                            // Indexes are resolved by name before stepping; a missing column
                            // throws from getColumnIndexOrThrow, and finally still closes the
                            // statement.
                            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
                            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_statement, "name")
                            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_statement, "icon")
                            val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_statement, "color")
                            val _cursorIndexOfTimeOfDay: Int = getColumnIndexOrThrow(_statement,
                              "timeOfDay")

                            val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_statement,
                              "sortOrder")

                            val _cursorIndexOfRepeat: Int = getColumnIndexOrThrow(_statement,
                              "repeat")

                            val _cursorIndexOfOneTimeDate: Int = getColumnIndexOrThrow(_statement,
                              "oneTimeDate")

                            val _cursorIndexOfIsLocked: Int = getColumnIndexOrThrow(_statement,
                              "isLocked")

                            while (_statement.step()) {
                                val _tmpId: ValidId
                                val _tmp: Long
                                _tmp = _statement.getLong(_cursorIndexOfId)
                                _tmpId = com.brivirel.productive.data.model.ValidId(_tmp)

                                // name and icon are the only columns checked for NULL; the
                                // possibly null text is passed on, and the converter decides how
                                // an absent value is handled.
                                val _tmpName: NonEmptyString
                                val _tmp_1: String?
                                if (_statement.isNull(_cursorIndexOfName)) {
                                    _tmp_1= null
                                } else {
                                    _tmp_1 = _statement.getText(_cursorIndexOfName)
                                }
                                _tmpName = app.db.schema.TypeConverters.stringToNonEmptyString(_tmp_1)

                                val _tmpIcon: DrawableResId
                                val _tmp_2: String?
                                if (_statement.isNull(_cursorIndexOfIcon)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _statement.getText(_cursorIndexOfIcon)
                                }
                                _tmpIcon = app.db.schema.TypeConverters.stringToDrawableResId(_tmp_2)

                                val _tmpColor: Color
                                val _tmp_3: Int
                                _tmp_3 = _statement.getLong(_cursorIndexOfColor).toInt()
                                _tmpColor = com.brivirel.productive.data.model.Color(_tmp_3)

                                val _tmpTimeOfDay: TimeOfDay
                                val _tmp_4: Long
                                _tmp_4 = _statement.getLong(_cursorIndexOfTimeOfDay)
                                // timeOfDay is passed as a full Long to timeOfDayFromBit, unlike
                                // color and repeat, which are narrowed to Int first.
                                _tmpTimeOfDay = app.db.schema.TypeConverters.timeOfDayFromBit(_tmp_4)

                                val _tmpSortOrder: Int
                                _tmpSortOrder = _statement.getLong(_cursorIndexOfSortOrder).toInt()
                                val _tmpRepeat: Repeat
                                val _tmp_5: Int
                                _tmp_5 = _statement.getLong(_cursorIndexOfRepeat).toInt()
                                // Because the query excludes stored repeat value 3, that value
                                // never reaches repeatFromValue from this branch.
                                _tmpRepeat = app.db.schema.TypeConverters.repeatFromValue(_tmp_5)

                                val _tmpOneTimeDate: LocalDate
                                val _tmp_6: Long
                                _tmp_6 = _statement.getLong(_cursorIndexOfOneTimeDate)
                                // oneTimeDate has no NULL check; the long is passed straight to
                                // localDateFromEpochDay.
                                _tmpOneTimeDate = app.db.schema.TypeConverters.localDateFromEpochDay(_tmp_6)

                                val _tmpIsLocked: Boolean
                                val _tmp_7: Int
                                _tmp_7 = _statement.getLong(_cursorIndexOfIsLocked).toInt()
                                // Any non-zero stored value makes isLocked true; only 0 gives
                                // false.
                                _tmpIsLocked = _tmp_7 != 0

                                // Arguments are positional and must follow OrderedHabitView's
                                // parameter order; swapping two of the same type would still
                                // compile.
                                _result.add(OrderedHabitView(_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpTimeOfDay,_tmpSortOrder,_tmpRepeat,_tmpOneTimeDate,_tmpIsLocked))
                            }
                        } finally {
                            _statement.close()
                        }
                return _result;
             }
             
            else->{
                val enabled = p1 as Boolean
                // Both casts happen here: a non-Boolean p1 or a receiver that is not a PicoTracker
                // throws ClassCastException before setEnabled runs.
                return Tracker.PicoProfiling.setEnabled(receiver as PicoTracker, enabled);
            }
        }
    }


}
