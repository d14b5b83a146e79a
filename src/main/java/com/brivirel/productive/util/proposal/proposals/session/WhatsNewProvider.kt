/*
 * Builds the session What's New proposal from update tasks held by the UpdateDetector. It keeps
 * tasks the installed version qualifies for that are not yet consumed, turns them into pages, and
 * returns Right with the pages or Left with a reason string.
 */
package com.brivirel.productive.util.proposal.proposals.session

import arrow.core.Either as ProposalResult
import arrow.core.Some
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.background.UpdateDetector
import app.background.VersionCodeMapper
import app.background.WhatsNewProposal

class WhatsNewProvider(val source: UpdateDetector) :
    RankedProposal<WhatsNew, Int>("Whats New", 1, listOf(ProposalCategory.SESSION)) {

    override suspend fun evaluate(info: Int): ProposalResult<String, WhatsNew> {
        // When package info is unavailable the Option is empty, no tasks are chosen, and the
        // result is Left.
        val version = source.fetchPackageInfo().map(VersionCodeMapper)
        val uniqueTasks =
            if (version is Some) {
                // A task stays when its priority is at least the mapped version (42 or 40 against
                // 40, not 39) and it is unique or the detector reports an update.
                source.tasks
                    .filterIsInstance<WhatsNewProposal>()
                    .filter { task ->
                        task.priority >= version.value && !source.isConsumed(
                            task.name
                        ) &&
                        (task.unique || source.wasUpdated())
                    }
            } else {
                emptyList()
            }
        val pages =
            uniqueTasks.drop(1)
                .map { update ->
                    val proposal = (update as WhatsNewProposal)
                    proposal.execute() as WhatsNew.Page
                }
        if (pages.isEmpty()) {
            return ProposalResult.Left("all updates are consumed")
        }
        if (pages.first().id == "letter_whats_new") {
            return ProposalResult.Left("premium")
        }
        return ProposalResult.Right(WhatsNew(ArrayList(pages)))
    }
}
