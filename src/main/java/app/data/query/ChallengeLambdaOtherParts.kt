package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.create_habit.CreateHabitFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import app.viewmodel.CancelProposalViewModel
import state.compose.MutableBooleanState
import ui.text.TextFieldValueState
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Split from ChallengeLambda: the branches (2, 3, 4, 5, 6, 7, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class ChallengeLambdaOtherParts(
    val receiver : Any,
    val selector : Int
) : Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 through 7 have their own branches. Any other value, including negatives,
        // reaches the else branch.
        when(selector){
            2 -> {
                return (receiver as ChallengeFragment).onChallengeData(p1 as Pair<*, *>)
            }            
            3 -> {
                return (receiver as CreateHabitFragment).onItemsChanged(p1 as List<*>)
            }
            
            4 -> {
                return (receiver as HabitCustomizationFragment).onNameChanged(p1 as String)
            }
            
            5 -> {
                return (receiver as HabitOneTimeDateFragment).applyOneTimeDate(p1 as LocalDate)
            }
            
            6 -> {
                return (receiver as HabitTimeOfDayFragment).onTimeOfDayMaskChanged(p1 as BitMask)
            }
            
            7 -> {
                return (receiver as OnboardingCreateFragment).handleProposalCancelEvent(p1 as CancelProposalViewModel.CancelResult)
            }
            
            else -> {
                (receiver as MutableBooleanState).setValue(p1 as TextFieldValueState)
                // Whatever setValue returns is discarded; this branch always yields Unit.
                return Unit
            }
        }
    }

}
