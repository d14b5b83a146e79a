package com.brivirel.productive.ui.screens.challengeAward

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.viewmodel.ChallengeCompletionActionCoroutine
import app.viewmodel.ChallengeCompletionAwardViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengeCompletionAwardBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import kotlinx.coroutines.launch
import navigation.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sharing.shareContent

/**
 * The award after a challenge's last day (declared nowhere; written from its callers: the
 * challenge screen opens it with its args, `DeferredAction` 1 gives its view model's parameters,
 * `HabitFunction` 3 shows the award, `TutorialClickListener` 1 is its button and
 * `DispatchFunctionOtherParts` 3 opens the shared image). The button shares the award image and
 * goes on to the "fantastic" award.
 */
class ChallengeCompletionAwardFragment : BaseFragment(R.layout.fragment_challenge_completion_award) {

    private val args: ChallengeCompletionAwardFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentChallengeCompletionAwardBinding::bind)

    private val viewModel: ChallengeCompletionAwardViewModel by viewModel(named("challengeAwardViewModel")) {
        provideViewModelParameters(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { onViewClick(this, it) }
        viewModel.awardData.observe(viewLifecycleOwner) { onAwardState(this, it) }
        viewModel.imageUri.observe(viewLifecycleOwner) { openUri(this, it) }
    }

    companion object {
        @JvmStatic
        fun provideViewModelParameters(fragment: ChallengeCompletionAwardFragment): ParametersHolder =
            parametersOf(fragment.args.presetId, fragment.args.day)

        @JvmStatic
        fun onAwardState(fragment: ChallengeCompletionAwardFragment, award: ChallengeCompletionAwardViewModel.AwardData) {
            fragment.binding.apply {
                animationView.setAnimation(award.animationRawRes)
                titleText.text = award.titleText
                messageText.text = award.descriptionText
                actionButton.text = award.buttonText
                actionButton.icon = award.buttonIcon
            }
        }

        /** Shares the award image; the fantastic award follows once the image is offered. */
        @JvmStatic
        fun onViewClick(fragment: ChallengeCompletionAwardFragment, view: View) {
            val viewModel = fragment.viewModel
            viewModel.launch { ChallengeCompletionActionCoroutine(viewModel).run() }
        }

        @JvmStatic
        fun openUri(fragment: ChallengeCompletionAwardFragment, uri: Uri) {
            fragment.shareContent(uri)
            fragment.findNavController().navigateSafe(ActionChallengeCompletionAwardToChallengeFantasticAward(fragment.args.presetId), null)
        }
    }
}
