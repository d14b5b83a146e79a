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
 * Split from ChallengeLoader: the branches of this R8-merged lambda group that belong to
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
    }
}
