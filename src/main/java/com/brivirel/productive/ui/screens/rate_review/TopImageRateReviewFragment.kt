/*
 * Shows a rate-review prompt built from a TopImageRateReview navigation argument and sends its two
 * button taps to a ProposalDetailsViewModel. The argument is read lazily from navArgs, passed as a
 * Koin parameter when the view model is first created, and read again in initViews to fill the
 * image and texts. onCreateView only inflates the layout, and binding attaches to that view later.
 */
package com.brivirel.productive.ui.screens.rate_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRrTopImageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier as KoinQualifier
import app.viewmodel.ProposalDetailsViewModel

class TopImageRateReviewFragment : RateReviewFragment() {

    /**
     * ownerProducer this scopes the instance to this fragment. The parameters block runs only on
     * first access, so args must be readable by then.
     */
    override val viewModel: ProposalDetailsViewModel by viewModel(
            qualifier = KoinQualifier("rateReviewViewModel"),
            parameters = {
                parametersOf(args.rateReview)
            },
            ownerProducer = { this }
    )

    private val args by navArgs<TopImageRateReviewFragmentArgs>()

    /**
     * Binds to requireView, so binding may only be read while the fragment's view exists.
     */
    private val binding by viewLifecycleProperty { fragment: TopImageRateReviewFragment ->
        FragmentRrTopImageBinding.bind(fragment.requireView())
    }

    override val rootLayout: MotionLayout
        get() = binding.motionLayout

    override fun initViews() {
        super.initViews()
        // The three Int fields of rateReview are used as one drawable resource id and two string
        // resource ids.
        binding.imageView.setImageResource(args.rateReview.launchesThreshold)
        binding.textView2.text = getString(args.rateReview.delayDays)
        binding.textView1.text = getString(args.rateReview.sessionsThreshold)
        // button2 drives the primary action (rate: showRateReview) and button1 the secondary one (not now: load).
        binding.button2.setOnClickListener { viewModel.showRateReview() }
        binding.button1.setOnClickListener { viewModel.load() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rr_top_image, container, false)
    }
}
