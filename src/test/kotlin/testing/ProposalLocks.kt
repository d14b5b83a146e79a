package testing

import app.proposal.ProposalsController
import app.viewmodel.ProposalCollector
import app.viewmodel.ProposalsViewModel
import com.brivirel.productive.util.proposal.proposals.Proposal
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Hands [proposal] to the graph's proposals view model as the app's collectors do; returns the controller's proposal
 * locks (live), which its consume fills and the proposal's screen frees.
 */
fun consumeInTheGraph(proposal: Proposal): Set<String> {
    val koin = GlobalContext.get()
    val proposals = koin.get<ProposalsViewModel>(named("proposalsViewModel")) { parametersOf({ _: Proposal -> true }) }
    runBlocking { ProposalCollector(proposals).emit(proposal) }
    return koin.get<ProposalsController>().lock.locks
}
