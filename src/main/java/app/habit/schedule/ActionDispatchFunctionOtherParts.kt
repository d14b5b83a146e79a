package app.habit.schedule

import android.os.Build
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.input.TextInputViewModel
import app.util.option.optionalOf
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.ui.screens.category.CategoryFragment
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.infoText.InfoTextRequest
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment
import kotlinx.coroutines.launch

/**
 * Split from ActionDispatchFunction: the branches of this R8-merged lambda group that belong to other parts,
 * lines kept as they were (ChallengeScope, the screens' handlers and TextInputViewModel are declared nowhere
 * or private). Left out of the build until those parts come in.
 *
 * The return type is non-null, so branches with no value return Unit explicitly.
 */
class ActionDispatchFunctionOtherParts(private val target:Any, private val kind:Int): Function1<Any, Any> {
    override fun invoke(p1:Any): Any {
        return when(kind) {
            0 -> {
                p1 as ChallengeStatusView
                val repository = (target as ChallengeScope).repository
                repository.getChallenge(p1.challengeId).optionalOf()
            }
            2 -> {
                p1 as InfoTextRequest
                (target as CategoryFragment).handleInfoTextRequest(p1)
            }
            3 -> {
                p1 as Boolean
                (target as HabitRemindersFragment).onItemsEnabledChanged(p1)
            }
            4 -> { p1 as ChallengePayload
                (target as RecordsPageFragment).onChallengeSelected(p1)
            }
            5 -> { p1 as String
                target as StatisticsFragment
                target.setTitleText(p1)
            }
            else -> { p1 as String
                target as TextInputViewModel
                // Sets the text directly on the view model's value holder, so this branch must run
                // on a thread that holder accepts.
                target.text.value = p1
                Unit
            }
        }
    }
}
