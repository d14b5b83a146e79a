package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.DailyGlobalStats
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.StringArrayResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeReminderEntity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor

/**
 * Split from StatsQueryFunction: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class StatsQueryFunctionOtherParts(
    @JvmField val arg: Any?,
    @JvmField val time: DefaultInterfaceTemporalAccessor?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            else -> {
                // The tuple supplies the challenge and template ids and both string-array ids,
                // while reminder type and time come from this function's own fields.
                val tuple = p0 as w3.t_2<*, *, *, *>

                return ChallengeReminderEntity(
                    challengeId = tuple.a as ValidId,
                    templateId = tuple.b as ValidId,
                    reminderType = this.arg as ChallengeReminderType,
                    time = this.time as LocalTime,
                    labels = tuple.c as StringArrayResId,
                    hrs = tuple.d as StringArrayResId
                )
            }
        }
    }
}
