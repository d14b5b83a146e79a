package com.brivirel.productive.ui.screens.rate_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.navArgs
import binding.viewLifecycleProperty
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRrTopImageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import parameters.parametersOf
import qualifier.KoinQualifier
import app.viewmodel.ProposalDetailsViewModel

class TopImageRateReviewFragment : RateReviewFragment() {

    /**
     * The ViewModel is scoped to this fragment (ownerProducer returns this), so each instance gets
     * its own one, built from the navigation argument.
     */
    override val viewModel: ProposalDetailsViewModel by viewModel(
            qualifier = KoinQualifier("rateReviewViewModel"),
            parameters = {
                args.rateReview.parametersOf()
            },
            ownerProducer = { this }
    )

    private val args by navArgs<TopImageRateReviewFragmentArgs>()

    /**
     * Binds to the view inflated in onCreateView, so it must only be read after that view exists.
     */
    private val binding by viewLifecycleProperty<FragmentRrTopImageBinding> { fragment ->
        FragmentRrTopImageBinding.bind(fragment.requireView())
    }

    override val rootLayout: MotionLayout
        get() = binding.motionLayout

    override fun initViews() {
        super.initViews()
        binding.imageView.setImageResource(args.rateReview.launchesThreshold)
        binding.textView2.text = getString(args.rateReview.delayDays)
        binding.textView1.text = getString(args.rateReview.sessionsThreshold)
        // button2 drives the primary action and button1 the secondary one.
        binding.button2.setOnClickListener { viewModel.onPrimaryClick() }
        binding.button1.setOnClickListener { viewModel.onSecondaryClick() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rr_top_image, container, false)
    }
}
