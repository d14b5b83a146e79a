/*
 * Serves as one function object with two unrelated behaviours chosen by type. With type 0 it takes
 * a SQLite connection and reads the presetDetails row for the id in argument. It maps that row
 * through TypeConverters into a PresetDetailView, or returns null if no row matches. With any
 * other type it takes a RequestEvent, uses owner as the observer and argument as a RequestState,
 * and forwards the event when the tags match and the state is pending. owner, argument and the
 * parameter are all cast at run time, so a wrong pairing throws ClassCastException.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.lifecycle.Observer
import app.request.RequestEvent
import app.request.RequestState
import app.request.RequestTagHolder
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.PresetDetailView

class PresetDetailQuery(
    val type: Int,
    val owner: Any,
    val argument: Any
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (type) {
            0 -> with(owner as PresetDaoImpl) {
                val id = argument as ValidId
                val db: androidx.sqlite.SQLiteConnection = p as androidx.sqlite.SQLiteConnection
                // SELECT * gives no fixed column order, so each of the twelve columns is found by
                // name below, and getColumnIndexOrThrow throws if any is missing.
                val statement = db.prepare("SELECT * FROM presetDetails WHERE id = ?")
                var result: PresetDetailView? = null
                try {
                    statement.bindLong(1, TypeConverters.validIdToLong(id))
                    val _cursorIndexOfId = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val _cursorIndexOfCategoryIds = androidx.room.util.getColumnIndexOrThrow(statement, "categoryIds")
                    val _cursorIndexOfName = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfDescription = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val _cursorIndexOfIcon = androidx.room.util.getColumnIndexOrThrow(statement, "icon")
                    val _cursorIndexOfColor = androidx.room.util.getColumnIndexOrThrow(statement, "color")
                    val _cursorIndexOfRepeat = androidx.room.util.getColumnIndexOrThrow(statement, "repeat")
                    val _cursorIndexOfRepeatMask = androidx.room.util.getColumnIndexOrThrow(statement, "repeatMask")
                    val _cursorIndexOfTimeOfDayMask = androidx.room.util.getColumnIndexOrThrow(statement, "timeOfDayMask")
                    val _cursorIndexOfOneTimeDate = androidx.room.util.getColumnIndexOrThrow(statement, "oneTimeDate")
                    val _cursorIndexOfSortOrders = androidx.room.util.getColumnIndexOrThrow(statement, "sortOrders")
                    val _cursorIndexOfInfoTextId = androidx.room.util.getColumnIndexOrThrow(statement, "infoTextId")
                    // Only the first row is read; when nothing matches, result stays null.
                    if (statement.step()) {
                        val _tmpId = ValidId(statement.getLong(_cursorIndexOfId))
                        // Text columns are checked for SQL NULL and passed to the converters as
                        // null; the integer columns below are read with getLong and no null check.
                        val _tmpCategoryIds = TypeConverters.stringToValidIdList(if (statement.isNull(_cursorIndexOfCategoryIds)) null else statement.getText(_cursorIndexOfCategoryIds))
                        val _tmpName = TypeConverters.stringToStringResId(if (statement.isNull(_cursorIndexOfName)) null else statement.getText(_cursorIndexOfName))
                        val _tmpDescription = TypeConverters.stringToStringResId(if (statement.isNull(_cursorIndexOfDescription)) null else statement.getText(_cursorIndexOfDescription))
                        val _tmpIcon = TypeConverters.stringToDrawableResId(if (statement.isNull(_cursorIndexOfIcon)) null else statement.getText(_cursorIndexOfIcon))
                        val _tmpColor = Color(statement.getLong(_cursorIndexOfColor).toInt())
                        val _tmpRepeat = TypeConverters.repeatFromValue(statement.getLong(_cursorIndexOfRepeat).toInt())
                        val _tmpRepeatMask = BitMask(statement.getLong(_cursorIndexOfRepeatMask))
                        val _tmpTimeOfDayMask = BitMask(statement.getLong(_cursorIndexOfTimeOfDayMask))
                        val _tmpOneTimeDate = TypeConverters.localDateFromEpochDay(statement.getLong(_cursorIndexOfOneTimeDate))
                        val _tmpSortOrders = TypeConverters.stringToIntegerList(if (statement.isNull(_cursorIndexOfSortOrders)) null else statement.getText(_cursorIndexOfSortOrders))
                        val _tmpInfoTextId = NonNullId.of(statement.getLong(_cursorIndexOfInfoTextId))
                        result = PresetDetailView(
                            id = _tmpId, categoryIds = _tmpCategoryIds, name = _tmpName,
                            description = _tmpDescription, icon = _tmpIcon, color = _tmpColor,
                            repeat = _tmpRepeat, repeatMask = _tmpRepeatMask,
                            timeOfDayMask = _tmpTimeOfDayMask, oneTimeDate = _tmpOneTimeDate,
                            sortOrders = _tmpSortOrders, infoTextId = _tmpInfoTextId
                        )
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // conversion throws.
                    statement.close()
                }
                return result
            }
            else -> with (p as RequestEvent) {
                @Suppress("UNCHECKED_CAST")
                val observer = owner as Observer<RequestEvent>
                // An observer that is not a RequestTagHolder gives a null tag, so it only receives
                // events whose requestTag is also null.
                val tag = (observer as? RequestTagHolder<*>)?.tag
                if (requestTag == tag) {
                    val state = argument as RequestState<*>
                    // The compareAndSet from true to false lets one delivery through per pending
                    // state; later matching events are dropped until pending becomes true again.
                    if (state.pending.compareAndSet(true, false)) observer.onChanged(this)
                }
                // Unit is returned in both cases, so the caller cannot tell whether the observer
                // was notified.
                return Unit
            }
        }
    }
}
