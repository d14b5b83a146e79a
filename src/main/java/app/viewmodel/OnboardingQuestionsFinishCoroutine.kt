package app.viewmodel

import com.brivirel.productive.R
import kotlin.Triple

/**
 * Runs once the user has answered the question shown on [destinationId]: the answer is reported
 * under the screen's name and onboarding goes on to picking a first habit.
 */
class OnboardingQuestionsFinishCoroutine(
    private val destinationId: Int?,
    private val viewModel: NavigationViewModel
) {
    suspend operator fun invoke() {
        viewModel.analytics.track(viewModel.navigationSource.source ?: "OB screen 5 Q1")
        viewModel.navigationEvents.postValue(Triple(R.id.action_onboardingQuestions_to_onboardingChoose, null, null))
    }
}
