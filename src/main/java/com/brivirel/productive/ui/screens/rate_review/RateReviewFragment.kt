/*
 * Base for rate-review screens backed by ProposalDetailsViewModel: back is enabled, show runs once
 * the view is created, and the screen finishes on any value emitted by the view model's state.
 */
package com.brivirel.productive.ui.screens.rate_review

import android.os.Bundle
import android.view.View
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import fragment.FragmentStepChecks
import app.core.ChallengePromiseState
import app.viewmodel.ProposalDetailsViewModel

abstract class RateReviewFragment : ProposalFragment<ChallengePromiseState<*>, ProposalDetailsViewModel>() {

    override fun isBackEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    override fun observeData() {
        super.observeData()
        viewModel.state.observe(viewLifecycleOwner) {
            // Any emitted value finishes the screen, whatever its contents.
            FragmentStepChecks.finish(this)
        }
    }
}
