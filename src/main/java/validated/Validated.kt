/*
 * Wraps the ChallengePromiseState companion object as the held value.
 */
package validated

import app.core.ChallengePromiseState

fun pure(): ChallengePromiseState<ChallengePromiseState.Companion> =
    ChallengePromiseState(ChallengePromiseState.Companion)
