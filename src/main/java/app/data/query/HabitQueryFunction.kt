/*
 * Kind 0 deletes every sortOrders row and returns null, and kind 2 tests whether a version's
 * finite goal type is DATE. Every other kind, 1 included, reads a ChallengeView's challenge id
 * through toValidIdOrNone.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.ChallengeView

class HabitQueryFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            (v as SQLiteConnection).prepare("DELETE FROM sortOrders")
                .use {
                    it.step()
                }
            null
        }

        2 -> (v as HabitVersionEntity).let {
            it.finiteType == FiniteGoalType.DATE
        }
        else -> (v as ChallengeView).challengeId.toValidIdOrNone()
    }
}
