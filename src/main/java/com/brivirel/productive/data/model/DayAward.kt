/*
 * Challenge award that also records a day number.
 */
package com.brivirel.productive.data.model

data class DayAward(
    override val challengeId: ValidId,
    val day: Int
): ChallengeAward(challengeId)
