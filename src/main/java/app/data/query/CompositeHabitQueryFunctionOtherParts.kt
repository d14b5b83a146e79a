/*
 * Sends one callback argument to a fragment function chosen by variant. target is passed as the
 * fragment and p1 is cast to that function's value type; whatever the function returns is returned
 * unchanged. Variants 2 through 6 are handled; any other value, including 0 and 1, throws
 * IllegalStateException.
 */
package app.data.query

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragment
import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import app.viewmodel.CancelProposalViewModel
import app.viewmodel.ChallengeFantasticAwardViewModel
import app.data.challenge.ChallengeViewRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.collection.LongSparseArray
import app.db.schema.TypeConverters

/**
 * Split from CompositeHabitQueryFunction: the branches (5, 6, 4, 2, 3) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class CompositeHabitQueryFunctionOtherParts(val target: Any?, val variant: Int) : Function1<Any?, Any?> {
    /**
     * Both casts happen at call time, so a target of the wrong fragment class or a p1 of the wrong
     * type throws ClassCastException. A null p1 cannot be cast to these non-null types and throws
     * too.
     */
    override fun invoke(p1: Any?): Any? {
        // The order of the branches has no effect because each matches one constant; for example,
        // variant 4 reaches ChallengePromiseFragment.setTitleText even though it is listed after
        // 6.
        return when (variant) {
            5 -> HabitEditorFragment.onValueSelected(target as HabitEditorFragment, p1 as Int)
            6 -> HabitPeriodFragment.onTitleChanged(target as HabitPeriodFragment, p1 as String)
            4 -> ChallengePromiseFragment.setTitleText(target as ChallengePromiseFragment, p1 as String)
            2 -> DeleteHabitFragment.handleNavigation(target as DeleteHabitFragment, p1 as Boolean)
            // Variant 3 expects a CancelProposalViewModel.UiEvent, unlike the String taken by 4
            // and 6 or the Boolean taken by 2.
            3 -> ProposalFragment.observeDataResult(target as ProposalFragment, p1 as CancelProposalViewModel.UiEvent)
            else -> throw IllegalStateException("Unknown variant: $variant")
        }
    }
}
