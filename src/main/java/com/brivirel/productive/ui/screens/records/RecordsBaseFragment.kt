/*
 * An abstract base for day record pages that builds a RecordsController list, shows a fixed
 * empty-state message, and turns view model events into navigation, popups and sound. initViews
 * attaches the sound player to the view lifecycle. observeData then subscribes, always with
 * viewLifecycleOwner, to the records view model, the activity-scoped popup controller and the
 * onboarding step. Habit ids and dates from the records view model are handed to
 * popupControllerViewModel, whose popup events come back here as navigation. Swipe moves are
 * tagged on the controller and forwarded to the view model.
 */
package com.brivirel.productive.ui.screens.records

import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.LayoutEmptyViewBinding
import com.brivirel.productive.ui.screens.day.DayBaseFragment
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.today.ActionDaysToHabitDetails
import com.brivirel.productive.ui.screens.today.ActionDaysToOnboardingSkip
import com.brivirel.productive.ui.screens.today.ActionDaysToPopupCongrats1
import com.brivirel.productive.ui.screens.today.ActionDaysToPopupCongrats2
import extensions.safeNavigateWithDirections
import arrow.core.toOption
import com.brivirel.productive.ui.screens.habits.HabitDiffCallback
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem as HeaderRecordItem
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ids.IdentifiedItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import app.schedule.ui.ReminderSoundPlayer
import app.viewmodel.PopupControllerViewModel
import app.viewmodel.RecordsBaseViewModel
import app.viewmodel.WindowSizeViewModel

abstract class RecordsBaseFragment<VM : RecordsBaseViewModel>
    (layoutId: Int)
    : DayBaseFragment<RecordsController, HeaderRecordItem, VM>(layoutId) {

    companion object {
        const val ARG_DATE = "date"
    }

    private val binding: LayoutEmptyViewBinding by viewBinding(LayoutEmptyViewBinding::bind)

    /**
     * An activity-scoped model shared across pages under this qualifier; its screen value feeds
     * the adapter's step and gates navigation to habit details.
     */
    val onboardingSwipeViewModel: WindowSizeViewModel by activityViewModel(named("onboardingSwipeViewModel"))
    private val popupControllerViewModel: PopupControllerViewModel by activityViewModel(named("popupControllerViewModel"))
    /**
     * Resolved lazily with requireContext, so first access must happen while the fragment is
     * attached, or requireContext throws.
     */
    private val mediaPlayerLifecycleObserver: ReminderSoundPlayer by inject(named("KOIN_MEDIA_PLAYER_DONE_LIFECYCLE_OBSERVER")) {
        parametersOf(requireContext())
    }

    /** The page's own empty state (its icon and message), shown while the list is empty. */
    override val emptyView: View
        get() = binding.messageText.parent as View

    override fun createAdapter(listeners: Any): RecordsController {
        return RecordsController(listeners)
    }

    override val diffUtilCallback: FlexibleAdapter.DiffUtilCallback<IdentifiedItem<*>>
        get() = HabitDiffCallback()

    override fun initViews() {
        super.initViews()

        // Bound to the view's lifecycle rather than the fragment's, so the observer is added again
        // for each newly created view.
        viewLifecycleOwner.lifecycle.addObserver(mediaPlayerLifecycleObserver)
        binding.apply {
            messageText.text = getString(R.string.records_during_challenge_empty)
        }
    }

    override fun observeData() {
        super.observeData()

        viewModel.apply {
            habitDetailsEvent.observe(viewLifecycleOwner) {
                // The double-bang operator throws if the event ever emits null; the pair is
                // checked against the onboarding step in navigateToHabitDetails.
                navigateToHabitDetails(it!!)
            }

            skipEvent.observe(viewLifecycleOwner) {
                navigateToSkip()
            }

            popupIdEvent.observe(viewLifecycleOwner) {
                // The id may be null; toOption stores that as an empty value rather than
                // skipping the update.
                popupControllerViewModel.currentHabitId = it.toOption()
            }

            popupDateEvent.observe(viewLifecycleOwner) {
                popupControllerViewModel.showPopupsFor(it!!)
            }

            mediaPlayEvent.observe(viewLifecycleOwner) {
                // The event's value is ignored; it only triggers playback, and only when the
                // player reports sound as on.
                if (mediaPlayerLifecycleObserver.isSoundOn()) {
                    mediaPlayerLifecycleObserver.playSound()
                }
            }
        }

        popupControllerViewModel.apply {
            popup1Event.observe(viewLifecycleOwner) {
                navigateToPopup1(it!!)
            }

            popup2Event.observe(viewLifecycleOwner) {
                navigateToPopup2(it!!)
            }
        }

        onboardingSwipeViewModel.apply {
            // The cast relies on createAdapter always returning a RecordsController; each new
            // onboarding screen value is pushed onto the adapter as its step.
            screen.observe(viewLifecycleOwner) {
                (itemsAdapter as RecordsController).step = it
            }
        }
    }

    override fun setAdapterTouchFlags(itemsAdapter: RecordsController?) {
        itemsAdapter?.apply {
            // Rows are swiped, never dragged.
            setLongPressDragEnabled(false)
        }

        // Before forwarding, the swiped item's id is stored on the controller's tag; the view
        // model then gets the item plus its from and to types.
        itemsAdapter?.moveCallback = { item, typeFrom, typeTo ->
            val controller = itemsAdapter
            val vm = viewModel
            controller?.tag = item.id
            vm.onItemSwiped(item, typeFrom, typeTo)
        }
    }

    private fun navigateToHabitDetails(pair: Pair<DetailsPayload, Int>) {
        // Navigation is skipped unless the onboarding swipe view model allows it
        if (onboardingSwipeViewModel.screen.value.let { it != null && it < OnboardingStep.STEP_5 }) {
            return
        }
        findNavController().safeNavigateWithDirections(
            ActionDaysToHabitDetails(pair.first, pair.second)
        )
    }

    private fun navigateToPopup1(popup1Triple: Triple<LocalDate, Int, Int>) {
        // The two Ints are passed on in order, second as caption and third as content.
        val (date, caption, content) = popup1Triple
        findNavController().safeNavigateWithDirections(
            ActionDaysToPopupCongrats1(date, caption, content)
        )
    }

    private fun navigateToPopup2(pair2: Pair<LocalDate, Int>) {
        // The pair's Int is passed as the streak shown by the second congratulation popup.
        val (date, streak) = pair2
        findNavController().safeNavigateWithDirections(
            ActionDaysToPopupCongrats2(date, streak)
        )
    }

    private fun navigateToSkip() {
        findNavController().safeNavigateWithDirections(
            ActionDaysToOnboardingSkip()
        )
    }
}
