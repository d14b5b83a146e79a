/*
 * Sealed base for challenge awards, each carrying its challenge's identifier.
 */
package com.brivirel.productive.data.model

sealed class ChallengeAward(
        open val challengeId: ValidId
)
