package app.data.query

import androidx.lifecycle.Observer
import app.request.RequestEvent
import app.request.RequestState
import app.request.RequestTagHolder
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.PresetDetailView

/**
 * Type 0 loads one PresetDetailView by id, with a PresetDaoImpl owner, a ValidId argument and the
 * database as p. Any other type hands a RequestEvent to the Observer owner, with a RequestState
 * argument.
 */
class PresetDetailQuery(
    val type: Int,
    val owner: Any,
    val argument: Any
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (type) {
            0 -> with(owner as PresetDaoImpl) {
                val id = argument as ValidId
                val db: S2.a_2 = p as S2.a_2
                val statement = db.R0("SELECT * FROM presetDetails WHERE id = ?")
                // The result stays null when no row matches, so an unknown id gives null.
                var result: PresetDetailView? = null
                try {
                    statement.g(1, converters.validIdToLong(id))
                    // Positions are looked up by name because SELECT * does not fix the column
                    // order here.
                    val _cursorIndexOfId = Ve.x_2.d(statement, "id")
                    val _cursorIndexOfCategoryIds = Ve.x_2.d(statement, "categoryIds")
                    val _cursorIndexOfName = Ve.x_2.d(statement, "name")
                    val _cursorIndexOfDescription = Ve.x_2.d(statement, "description")
                    val _cursorIndexOfIcon = Ve.x_2.d(statement, "icon")
                    val _cursorIndexOfColor = Ve.x_2.d(statement, "color")
                    val _cursorIndexOfRepeat = Ve.x_2.d(statement, "repeat")
                    val _cursorIndexOfRepeatMask = Ve.x_2.d(statement, "repeatMask")
                    val _cursorIndexOfTimeOfDayMask = Ve.x_2.d(statement, "timeOfDayMask")
                    val _cursorIndexOfOneTimeDate = Ve.x_2.d(statement, "oneTimeDate")
                    val _cursorIndexOfSortOrders = Ve.x_2.d(statement, "sortOrders")
                    val _cursorIndexOfInfoTextId = Ve.x_2.d(statement, "infoTextId")
                    // Only the first row is read, and any further rows are ignored.
                    if (statement.J0()) {
                        val _tmpId = ValidId(statement.F(_cursorIndexOfId))
                        // NULL text columns reach the converters as null instead of being read as
                        // strings.
                        val _tmpCategoryIds = converters.stringToValidIdList(if (statement.P(_cursorIndexOfCategoryIds)) null else statement.f0(_cursorIndexOfCategoryIds))
                        val _tmpName = converters.stringToStringResId(if (statement.P(_cursorIndexOfName)) null else statement.f0(_cursorIndexOfName))
                        val _tmpDescription = converters.stringToStringResId(if (statement.P(_cursorIndexOfDescription)) null else statement.f0(_cursorIndexOfDescription))
                        val _tmpIcon = converters.stringToDrawableResId(if (statement.P(_cursorIndexOfIcon)) null else statement.f0(_cursorIndexOfIcon))
                        // Numeric columns are read without a NULL check.
                        val _tmpColor = Color(statement.F(_cursorIndexOfColor).toInt())
                        val _tmpRepeat = converters.repeatFromValue(statement.F(_cursorIndexOfRepeat).toInt())
                        val _tmpRepeatMask = BitMask(statement.F(_cursorIndexOfRepeatMask))
                        val _tmpTimeOfDayMask = BitMask(statement.F(_cursorIndexOfTimeOfDayMask))
                        val _tmpOneTimeDate = converters.localDateFromEpochDay(statement.F(_cursorIndexOfOneTimeDate))
                        val _tmpSortOrders = converters.stringToIntegerList(if (statement.P(_cursorIndexOfSortOrders)) null else statement.f0(_cursorIndexOfSortOrders))
                        val _tmpInfoTextId = NonNullId.of(statement.F(_cursorIndexOfInfoTextId))
                        result = PresetDetailView(
                            id = _tmpId, categoryIds = _tmpCategoryIds, name = _tmpName,
                            description = _tmpDescription, icon = _tmpIcon, color = _tmpColor,
                            repeat = _tmpRepeat, repeatMask = _tmpRepeatMask,
                            timeOfDayMask = _tmpTimeOfDayMask, oneTimeDate = _tmpOneTimeDate,
                            sortOrders = _tmpSortOrders, infoTextId = _tmpInfoTextId
                        )
                    }
                } finally {
                    statement.close()
                }
                return result
            }
            else -> with (p as RequestEvent) {
                @Suppress("UNCHECKED_CAST")
                val observer = owner as Observer<RequestEvent>
                // An observer without a tag gets null here, so it only receives events whose
                // requestTag is also null.
                val tag = (observer as? RequestTagHolder)?.tag
                if (requestTag == tag) {
                    val state = argument as RequestState
                    // Only the call that flips pending from true to false delivers the event.
                    // Later matching events are dropped until pending is set true again.
                    if (state.pending.compareAndSet(true, false)) observer.onChanged(this)
                }
                return Unit
            }
        }
    }
}
