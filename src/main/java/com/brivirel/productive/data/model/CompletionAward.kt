/*
 * Records a challenge completion award with its preset, day, title and bet flag.
 */
package com.brivirel.productive.data.model

data class CompletionAward(
        override val challengeId: ValidId,
        val presetId: ValidId,
        val day: Int,
        val title: StringResId,
        val bet: Boolean
) : ChallengeAward(challengeId)
