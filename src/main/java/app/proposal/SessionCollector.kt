package app.proposal

import logging.AppLogger

/**
 * Check eligibility of proposals and put them into queue.
 */
internal suspend fun collectSession(
    currentSession: Int,
    controller: ProposalsController,
) {
    val sessionCount = with(controller.stateStore) {
        // Stores the session count once, on the first call after onboarding start completes (-1
        // means not stored). The sessions counter stands at the count this call carries.
        if (isOnboardingStartCompleted && preferences.getInt("onboarding_completed_session", -1) < 0) {
            val completedSession = currentSession
            val editor = preferences.edit()
            editor.putInt("onboarding_completed_session", completedSession)
            editor.apply()
        }
        val onboardingCompletedSession = preferences.getInt("onboarding_completed_session", -1)
        if (onboardingCompletedSession != -1) {
            // Counts the current session as one: current 7, stored 5 gives 3. Stays -1 until
            // stored.
            currentSession + 1 - onboardingCompletedSession
        } else {
            -1
        }
    }

    for (proposal in controller.sessionProposals) {
        AppLogger.d("Check '${proposal.id}'")
        val result = proposal.evaluate(sessionCount)
        controller.enqueue(result, proposal.id)
    }
    controller.pickNext()
}
