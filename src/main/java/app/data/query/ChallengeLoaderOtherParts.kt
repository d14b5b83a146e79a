package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import com.brivirel.productive.data.model.view.ChallengeView
import privacy.settings.ui.TrackerListItem

// One callback class serving several jobs, chosen by kind.
/**
 * Split from ChallengeLoader: the branches (2, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class ChallengeLoaderOtherParts(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val value: Any) :
    Function1<Any?, Any?> {
    /**
     * Kind 0 reads one challengeView row, kind 1 deletes a habit's pauses, kind 2 forwards a
     * tracker toggle, and any other kind hands out the next sort order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            (owner as Function2<TrackerListItem, Boolean, Unit>).invoke((this.value as TrackerListItem), (p1 as Boolean))
            Unit
        }
        else -> {
            // owner is mutated on each call; the same map must be passed to every call that should
            // share numbering.
            val groupBy = (p1 as TimeOfDay)
            // Last sort order handed out per time of day
            val sortOrders = owner as LinkedHashMap<TimeOfDay, Int>
            // Numbering starts at 1 for each time of day: with no entry the result is 1, and with
            // 3 stored it is 4. Three calls with the same time of day yield 1, 2 and 3.
            val nextSortOrder = (sortOrders[groupBy] ?: 0) + 1
            val entity = SortOrderEntity((this.value as HabitVersionEntity).habitId, groupBy, nextSortOrder)
            // Stored back so the next call for this time of day gets the following number.
            sortOrders[groupBy] = nextSortOrder
            entity
        }
    }
}
