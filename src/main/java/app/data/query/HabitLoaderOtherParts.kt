package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import analytics.LogEvent
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.HabitEntity
import oracle.EventReporter

// One callback class serving several jobs, chosen by kind.
/**
 * Split from HabitLoader: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class HabitLoaderOtherParts(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val value: Any) :
    Function1<Any?, Any?> {
    /**
     * Kind 0 inserts a challenge, kind 1 reads one habit by id, and any other kind sends value as
     * a LogEvent through the reporter's tracker.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        else -> {
            (owner as EventReporter).tracker.log.send((this.value as LogEvent))
            // The send result is dropped; this branch always yields Unit.
            Unit
        }
    }
}
