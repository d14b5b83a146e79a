/*
 * Runs an action chosen by kind against an untyped target, and only kind 1 is handled. That branch
 * takes a MainActivity and starts the challenges tutorial when its current step is unset or before
 * STEP_1. It passes on the system-bar insets so the step can be laid out. Every other kind throws
 * IllegalArgumentException.
 */
package app.habit.schedule

import android.os.Build
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import app.viewmodel.showFirstStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionDispatchFunction(private val target:Any, private val kind:Int): Function1<Any, Any> {
    override fun invoke(p1:Any): Any {
        return when(kind) {
            1 -> {
                val activity = target as MainActivity
                // Insets are read from the content view's root insets only on API 35 and above. On
                // older versions, or when the view has no root insets yet, Insets.NONE is passed
                // on instead.
                val insets: Insets = if (Build.VERSION.SDK_INT >= 35) {
                    ViewCompat
                        .getRootWindowInsets(activity.findViewById<View>(android.R.id.content)!!)
                        ?.getInsets(WindowInsetsCompat.Type.systemBars())
                        ?: Insets.NONE
                } else {
                    Insets.NONE
                }
                with(activity.challengesTutorialViewModel) {
                    val currentStep = this.currentStep.value
                    if (currentStep == null
                        || currentStep < OnboardingStep.STEP_1) {
                        // On the main thread, where the step's live data is set.
                        launch(Dispatchers.Main) {
                            showFirstStep(activity, insets)
                        }
                    }
                }
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind: in ActionDispatchFunctionOtherParts.kt")
        }
    }
}
