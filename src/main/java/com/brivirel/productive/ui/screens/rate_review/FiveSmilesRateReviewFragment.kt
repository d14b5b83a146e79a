/*
 * Shows a rate-review screen with five smile images, built from the rateReview navigation
 * argument. That argument fills the views and is also the Koin parameter for the view model
 * resolved under the "rateReviewViewModel" qualifier. The layout is inflated in onCreateView, and
 * the binding delegate binds to requireView(), so the binding works only once the view exists.
 * Tapping imageView2 calls load, and tapping any smile calls showRateReview.
 */
package com.brivirel.productive.ui.screens.rate_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRrFiveSmilesBinding
import com.brivirel.productive.util.proposal.proposals.actioned.Streak4RateReview
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import app.viewmodel.ProposalDetailsViewModel

class FiveSmilesRateReviewFragment : RateReviewFragment() {

    /**
     * Resolved lazily, and the parameter reads args, so the first access needs the fragment's
     * navigation arguments to be present.
     */
    override val viewModel: ProposalDetailsViewModel by viewModel(named("rateReviewViewModel")) {
        parametersOf(args.rateReview)
    }
    private val binding by viewLifecycleProperty({ fragment: Fragment ->
        FragmentRrFiveSmilesBinding.bind(fragment.requireView())
    })
    private val args: FiveSmilesRateReviewFragmentArgs by navArgs()

    override val rootLayout: MotionLayout get() = binding.motionLayout

    override fun initViews() {
        super.initViews()
        with(binding) {
            // The argument's fields are used as stated here: launchesThreshold is an image
            // resource, and delayDays and sessionsThreshold are string resources.
            imageView1.setImageResource(args.rateReview.launchesThreshold)
            textView2.text = getString(args.rateReview.delayDays)
            textView1.text = getString(args.rateReview.sessionsThreshold)
            imageView2.setOnClickListener { viewModel.load() }
            // The spacer is shown only when the argument is a Streak4RateReview, and hidden for
            // any other kind.
            spacerView.isVisible = args.rateReview is Streak4RateReview
            // Each image takes the smileValues entry at its position, 0 to 4, so smileValues needs
            // at least five entries or indexing throws. Every smile leads to the same
            // showRateReview call, whichever one is tapped.
            arrayOf(imageView3, imageView4, imageView5, imageView6, imageView7).forEachIndexed { index, imageView ->
                imageView.setImageResource(args.rateReview.smileValues[index])
                imageView.setOnClickListener { viewModel.showRateReview() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rr_five_smiles, container, false)
    }
}
