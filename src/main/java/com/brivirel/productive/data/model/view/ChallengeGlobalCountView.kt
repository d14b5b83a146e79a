/*
 * Holds one challenge's done and total counts, with no date attached.
 */
package com.brivirel.productive.data.model.view

import com.brivirel.productive.data.model.ValidId

data class ChallengeGlobalCountView(
    val challengeId: ValidId,
    val doneCount: Int,
    val totalCount: Int
) {
    /**
     * Zero of zero also counts as done.
     */
    fun isDone() = doneCount == totalCount

    companion object {
        const val VIEW_NAME = "challengeGlobalCountView"
    }
}
