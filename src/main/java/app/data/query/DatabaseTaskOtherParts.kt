package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import app.habit.schedule.HabitStatsUpdater
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.ChallengeStatusView
import org.threeten.bp.LocalDate
import tuples.Tuple2
import tuples.Tuple4

// One callback class serving several jobs, chosen by kind.
/**
 * Split from DatabaseTask: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class DatabaseTaskOtherParts(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val value: Any
) :
    Function1<Any?, Any?> {
    /**
     * p1 is the connection for kinds 0 and 1 and a Tuple4 for any other kind; owner and value
     * change type with kind as well.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        else -> {
            // p1 holds habit, version pair, version items and schedules, taken apart in that
            // order.
            val (habit, habitVersion, versionItems, schedules) = p1 as Tuple4<*, *, *, *>
            val habitSaver = (owner as HabitStatsUpdater).habitSaver

            // toList copies the schedules into a new list before handing them on.
            val scheduleList = (schedules as List<*>).toList()
            // The start date comes from the HabitVersionEntity in the first slot of the version
            // pair.
            val start = ((habitVersion as Tuple2<*, *>).first as HabitVersionEntity).start
            habitSaver.replaceHabit(
                habit as HabitEntity, habitVersion, versionItems as List<*>, this.value as List<*>, scheduleList, start
            )
            Unit
        }
    }
}
