/*
 * Lists challenges for a preset in a FlexibleAdapter and reacts to three view model streams. A row
 * tap hands the item and its position to the view model. Its payload then drives navigation to the
 * challenge screen, with shared-element extras taken from that row. A loadingState emission or the
 * back button pops the stack to challengeDayFragment.
 */
package com.brivirel.productive.ui.screens.challengeAward

import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ids.IdentifiedItem
import navigation.navigateSafe
import app.viewmodel.ChallengeFantasticAwardViewModel
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentChallengeFanstasticAwardBinding
import com.brivirel.productive.databinding.ItemChallengeLiveBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ChallengeFantasticAwardFragment : BaseFragment(R.layout.fragment_challenge_fanstastic_award) {

    /**
     * Koin passes args.presetId to the qualified view model factory.
     */
    private val viewModel: ChallengeFantasticAwardViewModel by viewModel(qualifier = named("challengeFantasticAwardViewModel")) {
        parametersOf(args.presetId)
    }

    private val binding by viewBinding(FragmentChallengeFanstasticAwardBinding::bind)
    private val args: ChallengeFantasticAwardFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to the view lifecycle, so it is dropped when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed(this) }
        // A fresh adapter is built for each view with no items; the data comes from itemsState.
        val adapter = FlexibleAdapter<IdentifiedItem<*>>(null)
        adapter.setMode(0)
        adapter.addListener(FlexibleAdapter.OnItemClickListener { view, position -> onItemClick(adapter, view, position) })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Expansion and header display are set before any data arrives.
        adapter.expandItemsAtStartUp()
        adapter.setDisplayHeadersAtStartUp(false)
        adapter.showAllHeaders()
        viewModel.itemsState.observe(viewLifecycleOwner) { onItemsChanged(adapter, it) }
        viewModel.payloadState.observe(viewLifecycleOwner, ::onPayloadReceived)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onValidIdSelected)
    }

    private fun onBackPressed(cb: OnBackPressedCallback) {
        // The callback removes itself before popping, so it does not intercept back again; false
        // keeps challengeDayFragment on the stack.
        cb.remove()
        findNavController().popBackStack(R.id.challengeDayFragment, false)
    }

    /**
     * Every tap is reported as the LIVE section, and the position is kept so that payload.position
     * can find the row later; returning true marks the click as handled.
     */
    fun onItemClick(adapter: FlexibleAdapter<IdentifiedItem<*>>, view: View, position: Int): Boolean {
        val section = ChallengeSection.LIVE
        // Assumes every clickable row is a ChallengeItem; any other row type fails this cast.
        val item = adapter.getItem(position) as ChallengeItem<*>
        viewModel.selectChallenge(item, section, position)
        return true
    }

    private fun onItemsChanged(adapter: FlexibleAdapter<IdentifiedItem<*>>, items: List<IdentifiedItem<*>>) {
        // The false argument turns off update animations.
        adapter.updateDataSet(items, false)
    }

    private fun onPayloadReceived(payload: ChallengePayload) {
        navigateToChallenge(payload)
    }

    private fun onValidIdSelected(id: ValidId) {
        // The emitted id is not read; any emission leads to the same pop as back.
        findNavController().popBackStack(R.id.challengeDayFragment, false)
    }

    private fun navigateToChallenge(payload: ChallengePayload) {
        val navOptions = NavOptions.Builder().build()

        // If the row has scrolled off screen, findViewByPosition returns null and navigation goes
        // ahead without shared elements.
        val extras = binding.recyclerView.layoutManager?.findViewByPosition(payload.position)
                ?.let {
                    // The row is bound as a live-challenge item, and its footer text and image are
                    // paired with their transition names.
                    ItemChallengeLiveBinding.bind(it).run {
                        FragmentNavigatorExtras(
                                footerText to footerText.transitionName,
                                challengeImage to challengeImage.transitionName
                        )
                    }
                }
        // The bundle carries the payload and this destination's id as prevDestinationId for the
        // challenge screen.
        findNavController().navigateSafe(
                R.id.action_challengeFantasticAwardFragment_to_challengeFragment,
                bundleOf("payload" to payload, "prevDestinationId" to R.id.challengeFantasticAwardFragment),
                navOptions,
                extras
        )
    }
}
