/*
 * Shows the records screen: a calendar above a swipe-disabled pager with one page per day, kept in
 * step so that picking a day moves both and refreshes the toolbar date and menu. Every selection
 * goes through dateChanged, which is reached from the view model's selectDate, the calendar's own
 * listeners, the Today action and calendar reloads. Calendar data sets the pager's dates and day
 * decorators and releases the enter transition postponed in onAttach. A swipe tutorial is driven
 * by events from an activity-scoped view model: its steps build or morph a FancyShowCaseView
 * overlay and finally pulse the add button, and the animators and overlay are kept in fields so
 * onDestroyView can stop them.
 */
package com.brivirel.productive.ui.screens.today

import app.analytics2.CompositeHabitWriter as AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import app.showcase.animation.ShowCaseRectAnimator as MorphAnimator
import app.paywall.PaywallLauncher
import by.kirich1409.viewbindingdelegate.viewBinding
import app.habits.dates.LocalDateRange as DateRange
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRecordsBinding
import com.brivirel.productive.databinding.LayoutMenuTodayBinding
import com.brivirel.productive.databinding.LayoutMenuTryFreeBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.widget.OnboardingSwipeView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import me.toptas.fancyshowcase.FancyImageView
import me.toptas.fancyshowcase.FancyShowCaseView
import navigation.safeNavigate
import navigation.safeNavigateTo
import app.showcase.apply as setFocusRect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import pager.FadePageTransformer as ChangeDateOffsetPageTransformer
import app.config.strings.PreferenceStore as PlatformsPreferences
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import records.RecordDay
import timber.log.Timber
import app.viewmodel.CalendarStateViewModel
import app.viewmodel.WindowSizeViewModel as OnboardingSwipeViewModel
import app.viewmodel.ProposalsViewModel
import app.viewmodel.CalendarViewModel as RecentCalendarViewModel
import app.viewmodel.RecordsPagerViewModel
import app.viewmodel.RecordsViewModel
import java.util.TreeSet

class RecordsFragment : BaseFragment(R.layout.fragment_records) {

    private val binding: FragmentRecordsBinding by viewBinding(FragmentRecordsBinding::bind)

    /**
     * Built with the navigation argument recordsForceOpen as its parameter.
     */
    private val recordsViewModel: RecordsViewModel by viewModel(named("viewModel")) {
        parametersOf(args.recordsForceOpen)
    }
    /**
     * The predicate passed in accepts every Proposal.
     */
    private val proposalsViewModel: ProposalsViewModel by viewModel(named("proposalsViewModel")) {
        parametersOf({ _: Proposal -> true })
    }
    private val recordsPagerViewModel: RecordsPagerViewModel by viewModel(named("recordsPagerViewModel"))
    private val calendarViewModel: RecentCalendarViewModel by viewModel(named("recordsCalendarViewModel"))
    private val calendarStateViewModel: CalendarStateViewModel by viewModel(named("mainCalendarStateViewModel"))
    /**
     * Scoped to the activity rather than this fragment, so the same instance is shared with
     * anything else that asks the activity for it, and it outlives a view recreation of this
     * fragment.
     */
    private val onboardingSwipeViewModel: OnboardingSwipeViewModel by viewModel(
        named("onboardingSwipeViewModel"),
        ownerProducer = { requireActivity() }
    )

    private val platformsPreferences by inject<PlatformsPreferences>()
    private val subscriptions by inject<PaywallLauncher>()
    private val analyticsTracker by inject<AnalyticsTracker>()

    /**
     * Overlay of the current tutorial step; onDestroyView hides it and clears this field.
     */
    private var showCaseView: FancyShowCaseView? = null
    private var pulseAnim: ValueAnimator? = null
    var showCaseAnim: MorphAnimator? = null

    private val args by navArgs<RecordsFragmentArgs>()

    /**
     * Last date reported to analytics, so that repeated dateChanged calls for the same day send
     * only one "Date Changed" event.
     */
    var prevDate: LocalDate? = null

    private val enterAnim: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
    }
    private val exitAnim: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
    }

    /**
     * Runs 700 ms after onboardingStep2 starts its morph, on the overlay's message queue;
     * onDestroyView removes it if it is still pending.
     */
    private val animateHint2Runnable = Runnable {
        showCaseView?.let { view ->
            view.children.filterIsInstance<FancyImageView>().forEach {
                it.setFocusAnimationEnabled(true)
                // Restart the focus animation from its first frame
                val declaredField = FancyImageView::class.java.getDeclaredField("animCounter")
                declaredField.isAccessible = true
                declaredField.setInt(it, 0)
                it.postInvalidate()
            }
        }
        // Only the first OnboardingSwipeView in the overlay gets the new text, and its hint
        // restarts with no delay.
        showCaseView?.let { view ->
            view.children.filterIsInstance<OnboardingSwipeView>().firstOrNull()?.let {
                it.text = getString(2132017875)
                it.startHintAnimation(0L)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The shared-element transition is postponed here and resumes only in setCalendar, when
        // the first calendar data arrives.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(2132213760)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removed again in onDestroyView, so each view lifecycle registers it once.
        viewLifecycleOwner.lifecycle.addObserver(proposalsViewModel)

        binding.viewPager.apply {
            adapter = RecordsPagerAdapter(this@RecordsFragment, recordsPagerViewModel)
            setPageTransformer(ChangeDateOffsetPageTransformer())
            // Swiping is turned off; pages change only through setCurrentItem in dateChanged.
            isUserInputEnabled = false
        }

        binding.calendarView.apply {
            setTopbarVisible(false)
            selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE
            setPagingEnabled(true)
        }

        binding.addButton.setOnClickListener {
            navigateToCreateHabit()
        }

        recordsViewModel.title.observe(viewLifecycleOwner) {
            binding.textView.text = it
        }

        recordsViewModel.selectDate.observe(viewLifecycleOwner) { day ->
            binding.viewPager.post {
                dateChanged(day)
            }
            // Loads a week either side of the chosen day: a Wednesday gives the Wednesday before
            // through the Wednesday after, 15 days.
            calendarViewModel.setRange(
                DateRange(day.date.minusWeeks(1), day.date.plusWeeks(1))
            )
        }

        // The value is passed straight to the paywall; the menu actions below set it to "Today
        // Screen".
        recordsViewModel.showSubscriptions.observe(viewLifecycleOwner) {
            subscriptions.openPaywall(it)
        }

        recordsViewModel.premiumStatus.observe(viewLifecycleOwner) {
            // Rebuilds the menu so the Try free item's visibility is worked out again.
            requireActivity().invalidateOptionsMenu()
        }

        calendarViewModel.items.observe(viewLifecycleOwner) {
            setCalendar(it)
        }

        calendarStateViewModel.state().observe(viewLifecycleOwner) {
            setState(it)
        }

        // Each tutorial step runs when its own LiveData emits; the rect pairs are the focus start
        // and end of the morph.
        onboardingSwipeViewModel.windowInsets.observe(viewLifecycleOwner) { onboardingStep1(it.first, it.second) }
        onboardingSwipeViewModel.screenInsets.observe(viewLifecycleOwner) { onboardingStep2(it.first, it.second) }
        onboardingSwipeViewModel.closeEvent.observe(viewLifecycleOwner) { onboardingStep3() }
        onboardingSwipeViewModel.sizeInsets.observe(viewLifecycleOwner) { onboardingStep4(it.first, it.second) }
        onboardingSwipeViewModel.dismissEvent.observe(viewLifecycleOwner) { onboardingStep5() }

        proposalsViewModel.navigation.observe(viewLifecycleOwner) {
            findNavController().safeNavigateTo(it.first, it.second, null, null)
        }
        proposalsViewModel.subscriptionEvents.observe(viewLifecycleOwner) {
            subscriptions.openPaywall(it)
        }

        // A selection the calendar already holds wins over the navigation argument, and today is
        // used only when neither is set.
        val selectedDate = when {
            binding.calendarView.selectedDate != null -> {
                binding.calendarView.selectedDate!!
            }
            args.date != null -> {
                CalendarDay.from(args.date!!)
            }
            else -> {
                CalendarDay.today()
            }
        }
        // Deferred like the selectDate path, so the first selection happens after the view is
        // attached.
        binding.viewPager.post {
            dateChanged(selectedDate)
        }
    }


    /**
     * Runs on every calendar emission: the pager's day set is replaced, then the current selection
     * is applied again so the pager index matches the new set.
     */
    private fun setCalendar(recent: Pair<TreeSet<RecordDay>, List<DayViewDecorator>>) {
        recordsPagerViewModel.setDates(recent.first)
        binding.calendarView.selectedDate?.also {
            dateChanged(it)
        }

        // The range's marks replace the ones drawn before (a day undone keeps no old mark).
        binding.calendarView.removeDecorators()
        recent.second.forEach {
            it?.also {
                binding.calendarView.addDecorator(it)
            }
        }

        // Releases the transition postponed in onAttach.
        startPostponedEnterTransition()
    }

    /**
     * Applies week start and date bounds from the state model, then reloads the range around the
     * selected day.
     */
    private fun setState(stateModel: CalendarStateViewModel.StateModel) {
        val minDate = binding.calendarView.minimumDate?.date
        val maxDate = binding.calendarView.maximumDate?.date

        // The calendar is edited only when the first day of week or either bound differs, because
        // commit rebuilds the calendar; a matching emission just reloads the range below, and
        // calendarMode is applied only on such an edit.
        if (stateModel.firstDayOfWeek != binding.calendarView.firstDayOfWeek ||
            minDate != stateModel.roundedDates.start ||
            maxDate != stateModel.roundedDates.endInclusive
        ) {
            binding.calendarView.state()
                ?.edit()
                ?.setFirstDayOfWeek(stateModel.firstDayOfWeek)
                ?.setCalendarDisplayMode(calendarStateViewModel.calendarMode)
                ?.setMinimumDate(CalendarDay.from(stateModel.roundedDates.start))
                ?.setMaximumDate(CalendarDay.from(stateModel.roundedDates.endInclusive))
                ?.commit()
        }

        // Resets the loaded range to one week either side of the selected day (today while none
        // is selected), so that the selected day keeps its page.
        val day = binding.calendarView.selectedDate?.date ?: LocalDate.now()
        calendarViewModel.setRange(
            DateRange(
                day.minusWeeks(1), day.plusWeeks(1)
            )
        )
    }

    /**
     * Moves the calendar, pager, toolbar date and menu to one day, then puts the calendar
     * listeners back so that user picks return here.
     */
    private fun dateChanged(date: CalendarDay) {
        binding.calendarView.apply {
            // The listeners are detached first so that setCurrentDate and setSelectedDate, which
            // are programmatic moves, do not call back into this method or onMonthChanged.
            setOnDateChangedListener(null)
            setOnMonthChangedListener(null)
            setCurrentDate(date, true)
            setSelectedDate(date)
        }

        // Jumps without a scroll animation; the index comes from the dates last given to
        // recordsPagerViewModel in setCalendar.
        binding.viewPager.setCurrentItem(
            recordsPagerViewModel.getIndexOf(date.date),
            false
        )

        recordsViewModel.setToolbarDate(date.date)
        // The menu is rebuilt on each selection because the Today and Try free items depend on
        // whether the selected day is today.
        setHasOptionsMenu(true)
        activity?.invalidateOptionsMenu()

        binding.calendarView.apply {
            setOnDateChangedListener { _, calendarDay, _ ->
                dateChanged(calendarDay)
            }
            setOnMonthChangedListener { materialCalendarView, calendarDay ->
                recordsViewModel.onMonthChanged(calendarDay, materialCalendarView.selectedDate)
            }
        }

        // Analytics fires only when the day differs from prevDate; the same day selected again, as
        // setCalendar and the posted calls do, sends nothing.
        if (date.date != prevDate) {
            prevDate = date.date
            when {
                date.date.isBefore(LocalDate.now()) -> Unit
                date.date.isAfter(LocalDate.now()) -> Unit
                else -> Unit
            }
            analyticsTracker.track("Date Changed")
        }
    }

    /**
     * Navigates by a raw action id through safeNavigate.
     */
    private fun navigateToCreateHabit() {
        val action = ActionOnlyNavDirections(2131361872)
        findNavController().safeNavigate(action, null)
    }

    /**
     * Custom action views take their own clicks, so their buttons are wired here to the same work
     * as onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_records_fragment, menu)

        menu.findItem(R.id.menuToday)?.apply {
            actionView?.also {
                val menuBinding = LayoutMenuTodayBinding.bind(it)

                menuBinding.todayButton.setOnClickListener {
                    binding.viewPager.post {
                        dateChanged(CalendarDay.today())
                    }
                }
                // Today is shown only while another day is selected.
                isVisible = binding.calendarView.selectedDate != CalendarDay.today()
            }
        }

        menu.findItem(R.id.menuTryFree)?.apply {
            actionView?.also {
                val menuBinding = LayoutMenuTryFreeBinding.bind(it)

                menuBinding.tryFreeButton.setOnClickListener {
                    recordsViewModel.showSubscriptions.setValue("Today Screen")
                }
                // With readFlag true, Try free is always hidden; otherwise it shows only on today,
                // so on other days only the Today item shows.
                isVisible = if (platformsPreferences.readFlag()) {
                    false
                } else {
                    binding.calendarView.selectedDate == CalendarDay.today()
                }
            }
        }
    }

    /**
     * Teardown order matters: each animator loses its listeners before cancel, since cancel still
     * ends the animation and would otherwise run the tutorial's onAnimationEnd tracking after the
     * view is gone.
     */
    override fun onDestroyView() {
        viewLifecycleOwner.lifecycle.removeObserver(proposalsViewModel)
        pulseAnim?.removeAllUpdateListeners()
        pulseAnim?.removeAllListeners()
        pulseAnim?.cancel()
        showCaseAnim?.removeAllUpdateListeners()
        showCaseAnim?.removeAllListeners()
        showCaseAnim?.cancel()
        // The pending hint runnable is removed before the overlay is dropped, so it cannot touch a
        // hidden overlay.
        showCaseView?.removeCallbacks(animateHint2Runnable)
        showCaseView?.hide()
        showCaseView = null
        binding.calendarView.apply {
            setOnDateChangedListener(null)
            setOnMonthChangedListener(null)
        }
        // Clearing the adapter lets the pager release its pages before the view goes away.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * Handles the same two items when they are picked as plain menu items; both paths post or set
     * the same work as the action-view buttons.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuToday -> {
                binding.viewPager.post {
                    dateChanged(CalendarDay.today())
                }
            }
            R.id.menuTryFree -> {
                recordsViewModel.showSubscriptions.setValue("Today Screen")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Delays and durations are in milliseconds; the two HINT delays are also read by the swipe
     * hint listeners.
     */
    companion object {
        const val HINT_STEP_1_DELAY = 1200L
        const val HINT_STEP_2_DELAY = 700L
        const val MORPH_STEP_1_DELAY = 500L
        const val PULSE_DELAY = 500L
        const val PULSE_DURATION = 500L
    }

    /**
     * OB 12. Highlight the swipe gesture.
     */
    private fun onboardingStep1(srcRect: Rect, dstRect: Rect) {
        // Each call builds a new overlay with the right-pointing hint and morphs its focus from
        // srcRect to dstRect.
        Timber.d("onboardingStep1")

        // Any overlay from an earlier step is hidden before showCaseView is replaced below.
        showCaseView?.hide()

        let {
            // On API 35 and later the system bar insets of the content root are used; earlier, or
            // when none are available, Insets.NONE makes the offsets zero.
            val inset = if (Build.VERSION.SDK_INT >= 35) {
                ViewCompat.getRootWindowInsets(requireActivity().findViewById<View>(android.R.id.content)!!)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
            } else {
                null
            } ?: Insets.NONE

            val builder = FancyShowCaseView.Builder(requireActivity())
            builder.setFocusRect(requireContext(), srcRect)
            showCaseView = builder
                .enterAnimation(enterAnim)
                .exitAnimation(exitAnim)
                .customView(R.layout.layout_onboarding_swipe, RightSwipeHintListener(dstRect, inset, this))
                .build()
                .also { it.show() }

            val src = Rect()

            showCaseAnim?.releaseAnimator()

            val srcRectOfAnimation = srcRect
            val srcMinY = inset.top
            // Only the top is pushed down by the status inset and the bottom is left as given: top
            // 200, bottom 400 with a 48 px inset becomes top 248, bottom 400.
            val startRect = Rect(
                srcRectOfAnimation.left,
                srcRectOfAnimation.top + srcMinY,
                srcRectOfAnimation.right,
                srcRectOfAnimation.bottom
            )

            val dstRectOfAnimation = dstRect
            val dstMinY = inset.top
            val endRect = Rect(
                dstRectOfAnimation.left,
                dstRectOfAnimation.top + dstMinY,
                dstRectOfAnimation.right,
                dstRectOfAnimation.bottom
            )

            // The previous morph animator was released above before being replaced here.
            showCaseAnim = MorphAnimator.ShowCaseAnimatorFactory.create(showCaseView, src, startRect, endRect)
            showCaseAnim?.apply {
                // Starts 500 ms after the overlay is shown, and records the tutorial event when
                // the morph ends.
                startDelay = MORPH_STEP_1_DELAY
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onboardingSwipeViewModel.preferences.track("OB screen 12 Tutorial Do")
                    }
                })

                start()
            }
        }
    }

    /**
     * Morphs the existing overlay's focus to a new rect instead of building a new overlay, then
     * queues the second hint.
     */
    private fun onboardingStep2(srcRect: Rect, dstRect: Rect) {
        Timber.d("onboardingStep2")

        // The current swipe hint stops first, so it does not run under the new focus.
        showCaseView?.let { view ->
            view.children.filterIsInstance<OnboardingSwipeView>().firstOrNull()?.cancelAnimations()
        }

        val src = Rect()

        let {
            val inset = if (Build.VERSION.SDK_INT >= 35) {
                ViewCompat.getRootWindowInsets(requireActivity().findViewById<View>(android.R.id.content)!!)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
            } else {
                null
            } ?: Insets.NONE

            showCaseAnim?.releaseAnimator()
            // Same top-only inset shift as in onboardingStep1.
            val startMinY = inset.top
            val startRect = Rect(
                srcRect.left,
                srcRect.top + startMinY,
                srcRect.right,
                srcRect.bottom
            )
            val endMinY = inset.top
            val endRect = Rect(
                dstRect.left,
                dstRect.top + endMinY,
                dstRect.right,
                dstRect.bottom
            )
            showCaseAnim = MorphAnimator.ShowCaseAnimatorFactory.create(showCaseView, src, startRect, endRect)
        }.also {
            showCaseAnim?.start()
            // Uses the same 700 ms as HINT_STEP_2_DELAY; onDestroyView removes this callback if
            // the view goes first.
            showCaseView?.postDelayed(animateHint2Runnable, 700L)
        }
    }

    /**
     * Hides the overlay only; the animators and pending runnable are left to later steps or
     * onDestroyView.
     */
    private fun onboardingStep3() {
        Timber.d("onboardingStep3")
        showCaseView?.hide()
    }

    /**
     * Builds a new overlay with the left-pointing hint, like onboardingStep1, and morphs its focus
     * with the same delay and top-only inset shift.
     */
    private fun onboardingStep4(srcRect: Rect, dstRect: Rect) {
        Timber.d("onboardingStep4")

        var inset: Insets? = null

        if (Build.VERSION.SDK_INT >= 35) {
            inset = ViewCompat.getRootWindowInsets(requireActivity().findViewById<View>(android.R.id.content)!!)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())
        }

        inset = inset ?: Insets.NONE

        val builder = FancyShowCaseView.Builder(requireActivity())
        builder.setFocusRect(requireContext(), srcRect)
        // Overwrites showCaseView without hiding an earlier overlay; onboardingStep3 is what hides
        // one.
        showCaseView = builder
            .enterAnimation(enterAnim)
            .exitAnimation(exitAnim)
            .customView(R.layout.layout_onboarding_swipe, LeftSwipeHintListener(dstRect, inset, this))
            .build()
            .also { it.show() }

        val src = Rect()

        let {

            showCaseAnim?.releaseAnimator()
            val startMinY = inset.top
            val startRect = Rect(
                srcRect.left,
                srcRect.top + startMinY,
                srcRect.right,
                srcRect.bottom
            )
            val endMinY = inset.top
            val endRect = Rect(
                dstRect.left,
                dstRect.top + endMinY,
                dstRect.right,
                dstRect.bottom
            )
            showCaseAnim = MorphAnimator.ShowCaseAnimatorFactory.create(showCaseView, src, startRect, endRect)
        }.also {
            // Records the undo tutorial event when this morph ends.
            showCaseAnim?.apply {
                startDelay = MORPH_STEP_1_DELAY
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onboardingSwipeViewModel.preferences.track("OB screen 14 Tutorial Undo")
                    }
                })

                start()

            }
        }
    }

    /**
     * Hides the overlay and starts the add button pulsing to draw a tap.
     */
    private fun onboardingStep5() {
        Timber.d("onboardingStep5")
        showCaseView?.hide()

        binding.addButton.let {
            // With one value per property, each scale animates from its current value to 1.2, so a
            // button at 1.0 grows for 500 ms, shrinks back for 500 ms and repeats until cancelled.
            val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                it,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            )
            pulseAnimator.duration = PULSE_DURATION
            pulseAnimator.repeatCount = ObjectAnimator.INFINITE
            pulseAnimator.repeatMode = ObjectAnimator.REVERSE
            pulseAnimator.startDelay = PULSE_DELAY

            // Any earlier pulse is stopped and stripped of listeners first, so repeated dismiss
            // events never stack animators on the button.
            pulseAnim?.removeAllUpdateListeners()
            pulseAnim?.removeAllListeners()
            pulseAnim?.cancel()
            pulseAnim = pulseAnimator
            pulseAnim?.start()
        }
    }

}
