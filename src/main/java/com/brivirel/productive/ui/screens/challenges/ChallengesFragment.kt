/*
 * Challenges screen with two horizontal lists, active and regular, filled from a challenges view
 * model. A tap passes the item, its section and its position to selectChallenge; the view model
 * answers through payloadEvent, and the fragment then looks up the tapped card's view holder to
 * build shared-element extras before navigating to the challenge. A second view model is filtered
 * to missed-challenge suggestions, watches the view lifecycle and triggers its own navigation.
 * Both adapters are created in onViewCreated and released in onDestroyView, so they live only as
 * long as the view.
 */
package com.brivirel.productive.ui.screens.challenges

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengesBinding
import com.brivirel.productive.databinding.ItemChallengeRegularBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion
import java.io.Serializable
import app.flow.UtilsFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.ChallengesViewModel
import app.viewmodel.ProposalsViewModel

class ChallengesFragment : BaseFragment(R.layout.fragment_challenges) {

    private val binding by viewBinding(FragmentChallengesBinding::bind)

    private val challengesViewModel: ChallengesViewModel by viewModel(named("challengesViewModel"))
    private val proposalsViewModel: ProposalsViewModel by viewModel(
        qualifier = named("proposalsViewModel"),
        parameters = {
            // Only missed challenge suggestions are shown on this screen
            parametersOf({ proposal: Proposal -> proposal is MissedChallengeSuggestion })
        }
    )

    /**
     * Nullable because they exist only between onViewCreated and onDestroyView; updateDataSet uses
     * safe calls, so a model arriving with no adapter is skipped.
     */
    private var activeItemsAdapter: FlexibleAdapter<ChallengeItem<*>>? = null
    private var regularItemsAdapter: FlexibleAdapter<ChallengeItem<*>>? = null

    override fun onDestroyView() {
        // Undoes the observer registration from onViewCreated, and detaching the adapters lets the
        // old views and adapters be released while the fragment instance stays.
        viewLifecycleOwner.lifecycle.removeObserver(proposalsViewModel)
        binding.challengesList.adapter = null
        activeItemsAdapter = null
        binding.secondaryList.adapter = null
        regularItemsAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, not the fragment's, so it matches the removal in
        // onDestroyView.
        viewLifecycleOwner.lifecycle.addObserver(proposalsViewModel)
        // Adapters are built before the model is observed so updateDataSet finds them set when
        // data arrives.
        activeItemsAdapter = initRecycler(binding.challengesList, ChallengeSection.ACTIVE)
        regularItemsAdapter = initRecycler(binding.secondaryList, ChallengeSection.REGULAR)
        challengesViewModel.model
            .observe(viewLifecycleOwner) { model ->
                updateDataSet(model)
            }
        challengesViewModel.payloadEvent.observe(viewLifecycleOwner) { payload ->
            navigateToChallenge(payload)
        }
        // The pair is passed in the same argument slots as the action id and bundle in
        // navigateToChallenge, with no nav options or transition extras.
        proposalsViewModel.navigation.observe(viewLifecycleOwner) { pair ->
            UtilsFactory.navigateIfDestination(
                findNavController(),
                pair.first,
                pair.second,
                null,
                null
            )
        }
    }

    /**
     * Builds one adapter per list; the click listener captures section so the view model learns
     * which list a tap came from.
     */
    private fun initRecycler(
        recyclerView: RecyclerView,
        section: ChallengeSection
    ): FlexibleAdapter<ChallengeItem<*>> {
        // Starts with no items; contents come only from updateDataSet.
        val adapter = FlexibleAdapter<ChallengeItem<*>>(null)
        adapter.setMode(0)
        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            val viewModel = challengesViewModel
            val challengeItem = adapter.getItem(position)
            viewModel.selectChallenge(challengeItem, section, position)
            true
        })

        // Horizontal and not reversed, so items run left to right.
        val mLayoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.HORIZONTAL, false
        )
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter
        adapter.setSwipeEnabled(false)
        return adapter
    }

    /**
     * Replaces both lists without animation and toggles the empty view by the regular list alone:
     * three regular items hide it, none shows it, whatever the active list holds.
     */
    private fun updateDataSet(model: ChallengesViewModel.ChallengesModel) {
        binding.titleText.text = model.headerText
        activeItemsAdapter?.updateDataSet(model.activeChallenges, false)
        val regularChallenges = model.regularChallenges
        if (regularChallenges.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
        }
        regularItemsAdapter?.updateDataSet(regularChallenges, false)
        if (regularChallenges.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun navigateToChallenge(payload: ChallengePayload) {
        val options = NavOptions.Builder()
            .setExitAnim(R.anim.fade_out)
            .setPopExitAnim(R.anim.fade_out)
            .build()
        // Picks the list matching the payload's section; any other section yields null, and
        // navigation then goes ahead without shared elements.
        val recyclerView: RecyclerView? = when (payload.section) {
            ChallengeSection.ACTIVE -> binding.challengesList
            ChallengeSection.REGULAR -> binding.secondaryList
            else -> null
        }
        var transitionExtras: FragmentNavigator.Extras? = null
        // Null when the tapped item is not currently laid out, for example after it scrolled away.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(payload.position)
        if (viewHolder != null) {
            // The same binding is used for both sections, so the item view must contain the label
            // and image views this binding expects.
            val viewBind = ItemChallengeRegularBinding.bind(viewHolder.itemView)
            // Each view is paired with its own transitionName so the destination can match the
            // shared elements.
            transitionExtras = FragmentNavigatorExtras(
                viewBind.label to viewBind.label.transitionName,
                viewBind.image to viewBind.image.transitionName
            )
        }
        val navController = findNavController()
        // The payload goes into the arguments as Parcelable, or as Serializable otherwise
        val args = Bundle()
        // Picks the bundle type from ChallengePayload's class; a class that is neither Parcelable
        // nor Serializable ends in the exception below.
        if (Parcelable::class.java.isAssignableFrom(ChallengePayload::class.java)) {
            args.putParcelable("payload", payload as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ChallengePayload::class.java)) {
                throw UnsupportedOperationException(
                    ChallengePayload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            args.putSerializable("payload", payload as Serializable)
        }
        // Records this screen's id under prevDestinationId next to the payload.
        args.putInt("prevDestinationId", R.id.challengesFragment)
        // Uses the fade-out exit and pop-exit animations built above, plus any shared-element
        // extras.
        UtilsFactory.navigateIfDestination(
            navController,
            R.id.action_to_challenge,
            args,
            options,
            transitionExtras
        )
    }
}
