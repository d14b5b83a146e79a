/*
 * Shows one suggestion, taken from the navigation arguments, as a screen with images, texts and
 * two buttons, and sends button taps to the view model's positive or negative action. The view
 * model gets that suggestion when it is created. It emits Pair destinations, which the fragment
 * hands to the nav controller. Events from a view model shared across the activity make it reload.
 * Display starts in onViewCreated through show().
 */
package com.brivirel.productive.ui.screens.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentSuggestionBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion
import com.brivirel.productive.data.model.view.ChallengeStatusView
import app.core.ChallengePromiseState
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.EventViewModel
import app.viewmodel.SuggestionViewModel

class SuggestionFragment : ProposalFragment<Pair<Int, Bundle>, SuggestionViewModel>() {

    /**
     * Koin resolves this view model by its qualifier and passes args.suggestion as an injection
     * parameter. So the navigation arguments must be readable when this delegate is first
     * accessed.
     */
    override val viewModel by viewModel<SuggestionViewModel>(named("suggestionViewModel")) {
        parametersOf(args.suggestion)
    }
    override val rootLayout: MotionLayout get() = binding.motionLayout
    override fun isBackEnabled(): Boolean = true

    private val binding by viewBinding(FragmentSuggestionBinding::bind)
    /**
     * This view model is scoped to the activity, so events posted by other screens of the same
     * activity reach this fragment.
     */
    private val cleanStateCallbackViewModel: EventViewModel by activityViewModel(named("cleanStateCallbackViewModel"))
    private val args by navArgs<SuggestionFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_suggestion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show()
    }

    override fun initViews() {
        super.initViews()
        val suggestion = args.suggestion
        binding.firstImage.setImageResource(suggestion.displayOrder)
        // The bet illustration is shown only for a MissedChallengeSuggestion with at least one
        // item that is a ChallengeStatusView whose bet is true. Items of other types, and a null
        // bet, count as false.
        val haveBet = if (suggestion is MissedChallengeSuggestion) {
            suggestion.items.any { (it as? ChallengeStatusView)?.bet == true }
        } else {
            false
        }
        if (haveBet) {
            binding.secondImage.setImageResource(R.drawable.ill_suggestion_bet)
            binding.secondImage.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the image but keeps its space in the layout, so the rest of the
            // layout does not shift.
            binding.secondImage.visibility = View.INVISIBLE
        }
        binding.bottomText.setText(suggestion.title)
        binding.firstText.setText(suggestion.description)
        // The secondary button carries the positive text and the positive action. The primary
        // button carries the negative ones.
        binding.secondaryButton.setText(suggestion.positive)
        binding.secondaryButton.setOnClickListener(::onPrimaryClick)
        binding.primaryButton.setText(suggestion.negative)
        binding.primaryButton.setOnClickListener(::onSecondaryClick)
    }

    private fun onPrimaryClick(view: View) {
        viewModel.positiveSuggestionAction()
    }

    fun onSecondaryClick(view: View) {
        viewModel.negativeSuggestionAction()
    }

    /**
     * The event payload is ignored, so any event of any state triggers a reload.
     */
    private fun onDataChanged(state: ChallengePromiseState<*>) {
        viewModel.load()
    }

    /**
     * The first element is a destination or action id and the second holds its optional arguments.
     * No NavOptions or extras are passed.
     */
    private fun onNavigationRequested(navigation: Pair<Int, Bundle?>) {
        findNavController().navigate(navigation.first, navigation.second, null, null)
    }

    override fun observeData() {
        super.observeData()
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed. This avoids touching the binding after the view is gone.
        viewModel.state.observe(viewLifecycleOwner, ::onNavigationRequested)
        cleanStateCallbackViewModel.events.observe(viewLifecycleOwner, ::onDataChanged)
    }
}
