package com.brivirel.productive.ui.screens.onboarding

/**
 * Steps of the swipe and challenges tutorials, in the order they are shown; END means the
 * tutorial is over and nothing is restricted any more.
 */
enum class OnboardingStep {
    STEP_1,
    STEP_2,
    STEP_3,
    STEP_4,
    STEP_5,
    END
}
