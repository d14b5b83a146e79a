/*
 * Forwards a proposal downstream only while the controller's consumed flag is false, reading the
 * flag afresh at every emission.
 */
package app.viewmodel

import com.brivirel.productive.util.proposal.proposals.Proposal
import kotlinx.coroutines.flow.FlowCollector

class ProposalFilterCollector(private val downstream: FlowCollector<Proposal>, private val viewModel: ProposalsViewModel) : FlowCollector<Proposal> {
    override suspend fun emit(value: Proposal) {
        with(viewModel) {
            if (!proposalRepository.consumed) {
                downstream.emit(value)
            }
        }
    }
}
