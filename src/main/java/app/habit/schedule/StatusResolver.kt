/*
 * Picks which status a challenge view shows.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.isActioned

object StatusResolver {

    fun resolveStatus(
        campaignRequiredActions: Int,
        recordStatus: Status,
        status: Status,
        isChallengeActive: Boolean,
        campaignObjectives: Int
    ) : Status =
        if (!isChallengeActive || !status.isActioned || status == Status.SKIPPED  || status == Status.DONE && campaignRequiredActions >= campaignObjectives) {
            // The own status is kept when the challenge is inactive, the status is not actioned,
            // it is SKIPPED, or it is DONE with required actions at least the objectives (3 and 3
            // qualifies). && binds before ||, so the count test applies only to DONE. Otherwise
            // the record's status is used.
            status
        } else recordStatus
}
