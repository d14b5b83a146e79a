/*
 * Passes a proposal downstream only when the view model's predicate accepts it. The predicate is
 * read on every emission, so any replacement takes effect at once.
 */
package app.viewmodel

import com.brivirel.productive.util.proposal.proposals.Proposal
import kotlinx.coroutines.flow.FlowCollector

class ProposalFilterCollector2<T>(
    val _downstream: FlowCollector<Proposal>,
    val viewModel: ProposalsViewModel
) : FlowCollector<Proposal> {
    override suspend fun emit(value: Proposal) {
        if (viewModel.predicate.invoke(value)) {
            _downstream.emit(value)
        }
    }
}
