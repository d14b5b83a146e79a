/*
 * Challenges tutorial step built on ProposalFragment, with a MotionLayout as its root and a view
 * model shared at activity scope. The layout is inflated directly, show() runs once the view
 * exists, and the single button resets the view model's state to pure() and then emits a
 * CancelResultValue(false) event. isBackEnabled reports false to ProposalFragment.
 */
package com.brivirel.productive.ui.screens.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengesTutorialBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import app.core.ChallengePromiseState
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import validated.pure
import app.viewmodel.ChallengesTutorialViewModel

class ChallengesTutorialFragment :
    ProposalFragment<ChallengePromiseState<*>, ChallengesTutorialViewModel>() {

    private val binding by viewBinding(FragmentChallengesTutorialBinding::bind)
    /**
     * Activity-scoped, so other fragments in the same activity get this instance and see the state
     * and events written here.
     */
    override val viewModel: ChallengesTutorialViewModel by activityViewModel(named("challengesTutorialViewModel"))
    /**
     * Read through the binding on each access, so it is only valid while the view exists.
     */
    override val rootLayout: MotionLayout
        get() = binding.animationLayout

    override fun isBackEnabled(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_challenges_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated so the view and its binding are in place.
        show()
    }

    override fun initViews() {
        super.initViews()
        binding.button.setOnClickListener {
            val viewModel = viewModel
            // State is reset before the event is emitted, so anything reacting to the event
            // already sees the new state.
            viewModel.state.value = pure()
            viewModel.events.setValue(ChallengesTutorialViewModel.CancelResultValue(false))
        }
    }
}
