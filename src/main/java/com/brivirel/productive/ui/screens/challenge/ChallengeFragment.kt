/*
 * Shows one challenge as a collapsing header above a list of day records, and plays a postponed
 * shared-element entrance before it. The enter transitions are set up in onAttach. onViewCreated
 * connects ChallengeViewModel LiveData to header, list and start-button rendering. It also maps
 * each navigation request from the view models to a NavController call. The entrance starts only
 * once the view model reports contentReady, and when that transition ends the list scrolls to
 * today's header. A scroll to today is also run after a data update whenever the view model's
 * pendingScrollToToday flag is set.
 */
package com.brivirel.productive.ui.screens.challenge

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengeBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion
import com.google.android.material.appbar.AppBarLayout
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import app.util.isSafe
import navigation.safeNavigate
import navigation.safeNavigateTo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber
import transition.ButtonsTransition
import transition.HeaderTransition
import app.navigation.ActionGlobalToSuggestion
import org.threeten.bp.LocalDate
import app.viewmodel.SuggestionViewModel.ChallengeInviteResult
import app.viewmodel.ChallengeViewModel
import app.viewmodel.ActionStateViewModel
import app.viewmodel.ProposalsViewModel
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteFragmentArgs
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragmentArgs

/**
 * Registers itself as the app bar offset listener so header views fade and round their corners as
 * the app bar collapses.
 */
class ChallengeFragment :
    BaseFragment(R.layout.fragment_challenge),
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    private val binding by viewBinding({ fragment: ChallengeFragment ->
        FragmentChallengeBinding.bind(fragment.requireView())
    })

    /**
     * The payload comes from the navigation arguments, so args must be readable when this lazy
     * delegate is first read, which happens in onViewCreated.
     */
    private val viewModel: ChallengeViewModel by viewModel(named("challengeViewModel")) {
        parametersOf(args.payload)
    }

    /**
     * The predicate passed here keeps only MissedChallengeSuggestion proposals among those the
     * proposals view model handles.
     */
    private val proposalsViewModel: ProposalsViewModel by viewModel(named("proposalsViewModel")) {
        parametersOf({ proposal: Proposal -> proposal is MissedChallengeSuggestion })
    }

    /**
     * This is scoped to the activity, so result events posted by another screen, such as
     * ChallengeInviteResult, reach this fragment through it.
     */
    private val proposalCancelViewModel: ActionStateViewModel by activityViewModel(named("proposalCancelViewModel"))

    private val args: ChallengeFragmentArgs by navArgs()

    /**
     * Holds the list adapter only while a view exists; it is created in onViewCreated and cleared
     * in onDestroyView, so callers use safe calls.
     */
    private var itemsAdapter: ChallengeViewHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Postpone transitions until content is ready
        postponeEnterTransition()
        // Turning overlap off makes the enter and return transitions wait for the exiting screen's
        // transitions instead of running alongside them.
        setAllowEnterTransitionOverlap(false)
        setAllowReturnTransitionOverlap(false)
        enterTransition = TransitionInflater.from(context).inflateTransition(2132213761)

        val headerMaxHeight = resources.getDimensionPixelSize(R.dimen.size_header_max)
        val corner = resources.getDimensionPixelSize(R.dimen.corner_item)

        // The header, the bounds and transforms, the clip of the My Days container and the buttons
        // are animated together as one shared-element entrance.
        sharedElementEnterTransition = TransitionSet().apply {
            // Header
            addTransition(HeaderTransition(headerMaxHeight, corner, headerMaxHeight))
            // Main content
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
            // My Days container
            addTransition(ChangeClipBounds().apply { addTarget(R.id.my_days_container) })
            // Buttons
            addTransition(ButtonsTransition())

            // The listener removes itself on the first end so that the scroll to today runs once
            // per attach, not on every later run of this transition.
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    transition.removeListener(this)
                    smoothScrollToToday()
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_challenge, menu)
    }

    /**
     * Both items only forward the click to the view model; returning the superclass result lets
     * the event keep its default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> viewModel.ok("challenge screen")
            R.id.more -> viewModel.onMoreClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press pops to a fixed destination unless the screen was opened from plan creation
        val needShowProposalAddMessage =
            findNavController().getBackStackEntry(R.id.nav_challenges).arguments?.let {
                // The flag is false only when the nav_challenges back stack entry records
                // create_plan_fragment as its previous destination; a missing arguments bundle
                // makes it true.
                it.getInt("prevDestinationId") != R.id.create_plan_fragment
            }
                ?: true

        if (needShowProposalAddMessage) {
            // The callback removes itself before popping, so it handles a single back press; it is
            // bound to the view lifecycle and goes away with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                remove()
                findNavController().popBackStack(2131362036, false)
            }
        }
        // proposalsViewModel is a lifecycle observer tied to the view lifecycle, and it is removed
        // again in onDestroyView.
        viewLifecycleOwner.lifecycle.addObserver(proposalsViewModel)

        // The name combines the payload section and position, so it must match the shared header name used
        // by the screen this one is opened from.
        binding.challengeImage.transitionName = "headerBackgroundTransition" + args.payload.section + args.payload.position

        // Check toggles on list items are sent to the view model rather than handled by the
        // adapter's own selection, since the mode is IDLE.
        itemsAdapter = ChallengeViewHolder(null).apply {
            setMode(SelectableAdapter.Mode.IDLE)
            toggleHandler = { item, checked -> viewModel.onItemCheckChanged(item, checked) }
        }

        binding.recyclerView.apply {
            layoutManager = SmoothScrollLinearLayoutManager(requireContext())
            adapter = itemsAdapter
        }
        // Items are expanded at startup and do not collapse each other, and every header stays
        // visible.
        itemsAdapter?.apply {
            expandItemsAtStartUp()
            setAutoCollapseOnExpand(false)
            showAllHeaders()
        }

        viewModel.header.observe(viewLifecycleOwner) { setHeader(it) }

        viewModel.dataSet.observe(viewLifecycleOwner) { updateDataSet(it) }

        viewModel.startButton.observe(viewLifecycleOwner) { setStartButton(it) }

        // Posting to the RecyclerView delays the transition start until after the view's pending
        // layout pass, so the shared elements are measured first.
        viewModel.contentReady.observe(viewLifecycleOwner) {
            binding.recyclerView.post { startPostponedEnterTransition() }
        }

        viewModel.inviteNavigation.observe(viewLifecycleOwner) { request ->
            navigate(ActionChallengeToChallengeInvite(request.presetId, request.source))
        }

        viewModel.promiseNavigation.observe(viewLifecycleOwner) { request ->
            navigate(ActionChallengeInviteToChallengePromise(request.presetId, request.bet, request.source))
        }

        viewModel.dayAwardNavigation.observe(viewLifecycleOwner) { request ->
            findNavController().safeNavigate(ActionChallengeToChallengeDayAward(request.day, request.isPremium), null)
        }

        viewModel.completionAwardNavigation.observe(viewLifecycleOwner) { request ->
            findNavController().safeNavigate(ActionChallengeToChallengeCompletionAward(request.presetId, request.day), null)
        }

        viewModel.infoTextNavigation.observe(viewLifecycleOwner) { request ->
            findNavController().safeNavigate(ActionChallengeToInfoText(request.id, request.type), null)
        }

        // Only the matching item in the current list is refreshed; if no current item has that id,
        // nothing happens.
        viewModel.itemChanged.observe(viewLifecycleOwner) { itemId ->
            val item = itemsAdapter?.currentItems?.firstOrNull { it.id == itemId }
            if (item != null) {
                itemsAdapter?.updateItem(item, null)
            }
        }

        viewModel.suggestionEvent.observe(viewLifecycleOwner) { suggestion: Suggestion ->
            findNavController().safeNavigate(ActionGlobalToSuggestion(suggestion), null)
        }

        proposalsViewModel.navigation.observe(viewLifecycleOwner) { (destinationId, arguments) ->
            findNavController().safeNavigateTo(destinationId, arguments, null, null)
        }

        // The flag is set before navigating, so the next data set delivered after returning
        // triggers a scroll to today. event.invite chooses between the invite screen and the
        // promise screen; the promise request always carries a false bet.
        proposalCancelViewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is ChallengeInviteResult) {
                val challengeViewModel = viewModel
                challengeViewModel.pendingScrollToToday = true
                val payload = challengeViewModel.payload
                if (event.invite) {
                    challengeViewModel.inviteNavigation.setValue(
                        ChallengeInviteFragmentArgs(payload.presetId, event.source))
                } else {
                    challengeViewModel.promiseNavigation.setValue(
                        ChallengePromiseFragmentArgs(payload.presetId, false, event.source))
                }
            }
        }
    }

    /**
     * The adapter is detached from the RecyclerView and the reference is dropped, so the list does
     * not keep the old view hierarchy alive.
     */
    override fun onDestroyView() {
        viewLifecycleOwner.lifecycle.removeObserver(proposalsViewModel)
        binding.recyclerView.adapter = null
        itemsAdapter = null
        super.onDestroyView()
        binding.appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offset callbacks can arrive when the fragment is not in a usable state; they are ignored
        // then.
        if (!isSafe()) {
            return
        }
        val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
        // verticalOffset runs from minus the scroll range when collapsed to zero when expanded, so
        // fraction goes from 0 to 1. For example, a range of 200 with offset -50 gives 150 / 200 =
        // 0.75.
        val fraction: Float = (verticalOffset + totalScrollRange) / totalScrollRange

        // Header content
        val corner = resources.getDimensionPixelSize(R.dimen.corner_item)
        // The corner radius, elevation and alpha of the header views all scale with the same
        // fraction, so they fade and flatten together as the header collapses.
        binding.challengeImage.setBottomLeftRadius(corner * fraction)
        binding.challengeImage.setBottomRightRadius(corner * fraction)
        val elevation = resources.getDimensionPixelSize(R.dimen.size_toolbar_shadow)
        binding.challengeImage.elevation = elevation * fraction
        binding.challengeImage.alpha = fraction
        binding.subtitleText.alpha = fraction
        binding.descriptionText.alpha = fraction
        binding.addNoteButton.alpha = fraction
        binding.weekView.alpha = fraction

        Timber.d("onOffsetChanged totalScrollRange=$totalScrollRange fraction=$fraction recyler=${binding.recyclerView.computeVerticalScrollOffset()}")
    }

    /**
     * Posting to the view defers navigation until the current frame's work is done; if the view is
     * already gone, nothing is posted.
     */
    private fun navigate(direction: NavDirections) {
        view?.post {
            findNavController().safeNavigate(
                direction,
                null
            )
        }
    }

    /**
     * setHeader runs on every header emission, so each step writes the full view state rather than
     * relying on earlier values.
     */
    private fun setHeader(headerInfo: ChallengeViewModel.HeaderModel) {
        binding.toolbar.title = headerInfo.title
        binding.subtitleText.text = headerInfo.description
        binding.subtitleText.setTextColor(headerInfo.descriptionTextColor)
        binding.descriptionText.text = headerInfo.joined
        binding.descriptionText.visibility = if (headerInfo.joinedVisible) View.VISIBLE else View.GONE
        // The add-note button is shown only when the header is not active.
        binding.addNoteButton.visibility = if (!headerInfo.active) View.VISIBLE else View.GONE
        binding.addNoteButton.setOnClickListener { viewModel.onAddDayNoteClick() }
        binding.weekView.start = headerInfo.start
        binding.weekView.visibility = if (headerInfo.progressVisible) View.VISIBLE else View.GONE

        binding.challengeImage.setImageResource(headerInfo.backgroundResId)

        // Re-register the offset listener
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(this)

        // The options menu exists only for an active challenge; invalidating it makes the activity
        // rebuild the menu with the new setting.
        setHasOptionsMenu(headerInfo.active)
        requireActivity().invalidateOptionsMenu()

        // Tells the view model that the header has been rendered.
        viewModel.headerShown.value = true
    }

    /**
     * first controls the start label, second controls the button container, and third is the
     * bottom padding of the list, which keeps the last rows from being hidden under the button.
     */
    private fun setStartButton(startButtonValues: Triple<Boolean, Boolean, Int>) {
        binding.recyclerView.setPadding(0, 0, 0, startButtonValues.third)

        binding.startButtonContainer.visibility = if (startButtonValues.second) View.VISIBLE else View.GONE
        binding.startButton.setOnClickListener { viewModel.ok(null) }
        binding.startLabel.visibility = if (startButtonValues.first) View.VISIBLE else View.GONE
    }

    private fun smoothScrollToPosition(position: Int) {
        binding.recyclerView.post {
            // A non-touch nested scroll is started only if none is active, so that the app bar
            // reacts to this programmatic scroll as if the user had scrolled.
            if (!binding.recyclerView.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                // Start a nested scroll so the app bar follows the programmatic scroll
                binding.recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
            }
            binding.recyclerView.smoothScrollToPosition(position)
            // Scrolling the list to the top does not by itself expand a collapsed app bar, so it
            // is expanded explicitly for position 0.
            if (position == 0) {
                binding.appBarLayout.setExpanded(true, true)
            }
        }
    }

    private fun smoothScrollToToday() {
        // Today's header is found by comparing its id with today's epoch day written as a decimal
        // string.
        val todayListItem = itemsAdapter?.headerItems.orEmpty().filterIsInstance<RecordHeaderItem>()
            .find { it.id == LocalDate.now().toEpochDay().toString() }
        val todayPos = getDayIndexOfItem(
            itemsAdapter?.currentItems.orEmpty(),
            todayListItem
        ).let {
            // If today has no header, the lookup gives null and indexOf returns -1, so the scroll
            // falls back to the top of the list.
            if (it == -1) {
                0
            } else {
                it
            }
        }
        smoothScrollToPosition(todayPos)
    }

    private fun getDayIndexOfItem(
        itemList: List<Any?>,
        dayListItem: RecordHeaderItem?
    ): Int {
        // indexOf compares with equals, so the result is -1 when the item is null or absent from
        // the current items.
        return itemList.indexOf(dayListItem)
    }

    private fun updateDataSet(dataSet: Pair<Int, List<ChallengeBaseItem<*>>>) {
        // The scroll to today comes after the update so that positions refer to the new list.
        itemsAdapter?.updateDataSet(dataSet.second, false)

        if (viewModel.pendingScrollToToday) {
            viewModel.pendingScrollToToday = false
            smoothScrollToToday()
        }

        // Tells the view model that the data set has been rendered.
        viewModel.dataShown.value = true
    }
}
