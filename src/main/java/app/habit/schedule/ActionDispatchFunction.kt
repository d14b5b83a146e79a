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
 * The return type is non-null, so branches with no value return Unit explicitly.
 */
class ActionDispatchFunction(private val target:Any, private val kind:Int): Function1<Any, Any> {
    override fun invoke(p1:Any): Any {
        return when(kind) {
            0 -> {
                p1 as ChallengeStatusView
                val repository = (target as ChallengeScope).repository
                repository.getChallenge(p1.challengeId).optionalOf()
            }
            1 -> {
                val activity = target as MainActivity
                // System bar insets are read only on API 35 and later. Earlier levels, or a view
                // without root insets, use zero insets.
                val insets: Insets = if (Build.VERSION.SDK_INT >= 35) {
                    ViewCompat
                        .getRootWindowInsets(activity.findViewById<View>(android.R.id.content))
                        ?.getInsets(WindowInsetsCompat.Type.systemBars())
                        ?: Insets.NONE
                } else {
                    Insets.NONE
                }
                with(activity.challengesTutorialViewModel) {
                    val currentStep = this.currentStep.value
                    // The first tutorial step is shown only when no step has been reached yet or
                    // the current step is before STEP_1.
                    if (currentStep == null
                        || currentStep < OnboardingStep.STEP_1) {
                        launch {
                            showFirstStep(activity, insets)
                        }
                    }
                }
                Unit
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
