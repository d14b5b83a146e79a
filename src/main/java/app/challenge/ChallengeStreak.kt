package app.challenge

import com.brivirel.productive.data.model.view.ChallengeStatusView

/**
 * The streak a challenge's card on Today shows (ChallengesFlowMapper; declared nowhere): the days
 * of the challenge before the view's date. The status view carries only that date's counts, so
 * earlier days are not checked one by one.
 */
val ChallengeStatusView.streakDays: Int
    get() = (currentDay() - 1).coerceAtLeast(0)
