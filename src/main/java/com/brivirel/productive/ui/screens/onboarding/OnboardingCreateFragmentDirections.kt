package com.brivirel.productive.ui.screens.onboarding

import androidx.navigation.NavDirections
import com.brivirel.productive.util.proposal.proposals.Suggestion

/**
 * The directions OnboardingCreateFragment takes: on to the suggestion that follows the first
 * habit.
 */
class OnboardingCreateFragmentDirections private constructor() {
    companion object {
        fun actionOnboardingCreateToSuggestion(suggestion: Suggestion): NavDirections =
            ActionOnboardingCreateToSuggestion(suggestion)
    }
}
