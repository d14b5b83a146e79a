/*
 * Runs the habit editor screen in one of two layouts, picked by the payload's isOneTime flag, and
 * routes view model events to the toolbar, scroll position, options menu, paywall and navigation.
 * onCreate sets up the view model from the payload before any view exists. onCreateView inflates
 * exactly one binding, and the accessor properties read whichever binding is non-null.
 * onViewCreated registers every observer on the view lifecycle. During saving, the menu sends
 * saveRequest, saveEvent opens the confirm-save action, the activity-scoped pendingHabit goes into
 * confirmSave, and countEvent pops the back stack.
 */
package com.brivirel.productive.ui.screens.new_habit

import navigation.navigateSafe
import ui.button.tint.ButtonTintHelper
import app.util.isSafe
import app.viewmodel.NewHabitViewModel
import app.viewmodel.initRequest
import app.viewmodel.PendingHabitViewModel
import app.paywall.PaywallLauncher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.onNavDestinationSelected
import androidx.viewbinding.ViewBinding

import com.brivirel.productive.R
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.databinding.FragmentOneTimeHabitEditorBinding
import com.brivirel.productive.databinding.FragmentRegularHabitEditorBinding
import com.brivirel.productive.databinding.LayoutDividerBinding
import com.brivirel.productive.databinding.LayoutDividerRemindersBinding
import com.brivirel.productive.databinding.LayoutMenuSaveBinding
import com.brivirel.productive.shape.SymmetricRoundRectView
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Listens to app bar offsets so the header background can change shape, elevation and alpha as the
 * bar collapses.
 */
class HabitEditorFragment : BaseFragment(2131558501), AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    private val newHabitViewModel: NewHabitViewModel by viewModel(named("newHabitViewModel"))
    /**
     * This view model is activity-scoped, so fragments of the same activity share the instance and
     * its pendingHabit across navigation between them.
     */
    private val confirmSaveCallbackViewModel: PendingHabitViewModel by activityViewModel(named("confirmSaveCallbackViewModel"))
    private val recolor: ButtonTintHelper by inject()
    private val paywall: PaywallLauncher by inject()
    private val args: HabitEditorFragmentArgs by navArgs()

    /**
     * Between onCreateView and onDestroyView exactly one of these two bindings is non-null;
     * outside that window the getter below throws.
     */
    private var regularBinding: FragmentRegularHabitEditorBinding? = null
    private var oneTimeBinding: FragmentOneTimeHabitEditorBinding? = null
    private val binding: ViewBinding
        get() = (if (args.payload.isOneTime) oneTimeBinding else regularBinding)!!

    /**
     * Prefers the one-time binding and otherwise falls back to the regular one with !!, so it
     * throws if neither is inflated.
     */
    private val appBarLayout: AppBarLayout
        get() = oneTimeBinding?.appBarLayout ?: regularBinding!!.appBarLayout

    private val toolbar: Toolbar
        get() = oneTimeBinding?.toolbar ?: regularBinding!!.toolbar

    private val headerBackgroundView: SymmetricRoundRectView
        get() = oneTimeBinding?.headerBackgroundView ?: regularBinding!!.headerBackgroundView

    /**
     * Stays nullable, so in the one-time layout it yields null and observeDivider3Visible does
     * nothing.
     */
    private val divider3: LayoutDividerRemindersBinding?
        get() = regularBinding?.divider3

    /**
     * This and the next two dividers exist only in the regular layout; reading them while the
     * one-time binding is inflated throws.
     */
    private val divider1: View
        get() = regularBinding!!.divider1

    private val divider5: View
        get() = regularBinding!!.divider5

    private val divider6: LayoutDividerBinding
        get() = regularBinding!!.divider6

    private val scrollView: NestedScrollView
        get() = oneTimeBinding?.scrollView ?: regularBinding!!.scrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not each time the view is recreated.
        newHabitViewModel.initRequest(args.payload)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        if (args.payload.isOneTime)
            oneTimeBinding = FragmentOneTimeHabitEditorBinding.inflate(inflater)
        else
            regularBinding = FragmentRegularHabitEditorBinding.inflate(inflater)
        // The getter checks the same flag used for inflation, so it returns the binding just
        // created.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the bindings are cleared because the appBarLayout getter
        // needs a binding to resolve.
        appBarLayout.removeOnOffsetChangedListener(this)
        regularBinding = null
        oneTimeBinding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689479, menu)
        val menuSave = menu.findItem(R.id.menuSave)
        menuSave?.actionView?.run {
            LayoutMenuSaveBinding.bind(this).saveButton.run {
                // The button is re-enabled each time the menu is inflated. After a click it stays
                // disabled, which blocks repeated saves, until something invalidates the menu
                // (messageEvent or a tint change).
                isEnabled = true
                setTextColor(recolor.tintColor)
                setOnClickListener {
                    isEnabled = false
                    newHabitViewModel.saveRequest(args.destinationId)
                }
            }
        }
        // Keep the toolbar title clear of the save action view
        menuSave?.actionView?.run {
            // An action view that has not been laid out may report zero width, so the margin waits
            // for its first layout. The listener removes itself, so the margin is applied once.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        // The cast requires the toolbar's layout params to be
                        // FrameLayout.LayoutParams; any other type throws ClassCastException.
                        val lp = toolbar.run { layoutParams as FrameLayout.LayoutParams }
                        lp.marginEnd = v.width
                        toolbar.layoutParams = lp
                    }
                })
            } else {
                val lp = toolbar.run { layoutParams as FrameLayout.LayoutParams }
                lp.marginEnd = width
                toolbar.layoutParams = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout.addOnOffsetChangedListener(this)
        setHasOptionsMenu(true)
        newHabitViewModel.titleLiveData.observe(viewLifecycleOwner, this@HabitEditorFragment::observeToolbarTitle)
        newHabitViewModel.showSectionEvent.observe(viewLifecycleOwner, this@HabitEditorFragment::observeScrollToSection)
        newHabitViewModel.messageEvent.observe(viewLifecycleOwner, this@HabitEditorFragment::observeMenuInvalidation)
        // A null event value would throw here because of !!.
        newHabitViewModel.limitEvent.observe(viewLifecycleOwner) { paywall.openPaywall(it!!) }
        newHabitViewModel.saveEvent.observe(viewLifecycleOwner, this@HabitEditorFragment::observeNavigation)
        newHabitViewModel.countEvent.observe(viewLifecycleOwner, this@HabitEditorFragment::observeSavedDestination)
        val viewModel = newHabitViewModel
        // Maps each repeat type to whether the goal is measurable, and that result drives the
        // reminder divider icon.
        viewModel.repeatTypeLiveData.map(viewModel::isGoalMeasurable).observe(
                viewLifecycleOwner,
                this@HabitEditorFragment::observeDivider3Visible
        )
        newHabitViewModel.countLiveData.observe(viewLifecycleOwner, this@HabitEditorFragment::observeTintColor)
        confirmSaveCallbackViewModel.pendingHabit.observe(viewLifecycleOwner, this@HabitEditorFragment::observeHabitSave)
        val showSection = args.showSection
        // For NAME, events are posted only when the destination is placeEditorFragment. The posted
        // showSectionEvent reaches scrollToSection, whose else branch scrolls to the top.
        if (showSection == ShowSection.NAME) {
            if (args.destinationId == R.id.placeEditorFragment) {
                newHabitViewModel.showSectionEvent.setValue(ShowSection.NAME)
                newHabitViewModel.weekdayEvent.setValue(Triple(true, true, false))
            }
        } else {
            scrollToSection(args.showSection)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuSave)
            newHabitViewModel.saveRequest(args.destinationId)
        // saveRequest runs before the navigation lookup. The item is consumed only if
        // onNavDestinationSelected matches a destination; otherwise the call falls through to
        // super.
        return item.onNavDestinationSelected(findNavController()) || super.onOptionsItemSelected(item)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!isSafe()) return
        // verticalOffset runs from 0 when the bar is expanded to about -scrollRange when it is
        // collapsed. For example, a height of 300 and a dimension of 100 give a range of 200, and
        // an offset of -100 gives progress 0.5.
        val scrollRange: Float = appBarLayout.measuredHeight.toFloat() - resources.getDimensionPixelSize(2131166120)
        val scrollProgress: Float = (verticalOffset + scrollRange) / scrollRange
        // Radius, elevation and alpha all scale linearly with the same progress: full at 1
        // (expanded) and zero at 0 (collapsed).
        val radius: Float = resources.getDimensionPixelSize(2131165417) * scrollProgress
        headerBackgroundView.setBottomLeftRadius(radius)
        headerBackgroundView.setBottomRightRadius(radius)
        headerBackgroundView.elevation = resources.getDimensionPixelSize(2131166115) * scrollProgress
        headerBackgroundView.alpha = scrollProgress
    }

    private fun observeToolbarTitle(title: String?) {
        toolbar.setTitle(title)
    }

    /**
     * A null section would throw because of !!.
     */
    private fun observeScrollToSection(targetSection: ShowSection?) = scrollToSection(targetSection!!)

    private fun observeNavigation(pair: Pair<CompositeHabit, Int>) {
        findNavController().navigateSafe(ActionHabitEditorToConfirmSave(pair.first, pair.second), null)
    }

    /**
     * LiveData delivers its latest value to a new observer, so a recreated view calls confirmSave
     * again with the stored pair.
     */
    private fun observeHabitSave(pair: Pair<CompositeHabit, Int>) {
        newHabitViewModel.confirmSave(pair.first, pair.second)
    }

    /**
     * The state value is ignored. Invalidation makes onCreateOptionsMenu run again, which
     * re-enables the save button.
     */
    private fun observeMenuInvalidation(state: Any?) {
        requireActivity().invalidateOptionsMenu()
    }

    private fun observeSavedDestination(destinationId: Int?) = saved(destinationId!!)

    private fun observeDivider3Visible(isGoalMeasurable: Boolean) {
        divider3?.iconImage?.isVisible = isGoalMeasurable
    }

    private fun observeTintColor(@ColorInt tintColor: Int?) = setTintColor(tintColor!!)

    private fun saved(destinationId: Int) {
        // The shared element return transition is cleared before any back stack pop below.
        sharedElementReturnTransition = null
        // These three destinations (the create screen, a category's preset, an edit from the details) pop
        // back to Today and keep it. mainLibraryFragment pops to itself. Any other id leaves the back stack unchanged.
        val isSaved = (destinationId == R.id.placeEditorFragment
                || destinationId == R.id.headsUpFragment
                || destinationId == R.id.home_nav)
        if (isSaved) {
            findNavController().popBackStack(R.id.daysFragment, false)
        } else if (destinationId == R.id.mainLibraryFragment) {
            findNavController().popBackStack(destinationId, false)
        }
    }

    private fun scrollToSection(targetSection: ShowSection) {
        // Posting defers the work until after layout, so the divider and view bottoms used as
        // targets are measured.
        scrollView.post {
            val slop = resources.getDimensionPixelSize(2131165376)
            if (targetSection != ShowSection.NAME) {
                // Offers slop pixels of vertical scroll to nested scrolling parents before the
                // smooth scroll. NAME skips this step.
                scrollView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                scrollView.dispatchNestedPreScroll(0, slop, null, null)
                scrollView.dispatchNestedScroll(0, 0, 0, 0, intArrayOf(0, -slop))
            }
            when (targetSection) {
                ShowSection.REMINDERS -> {
                    // smoothScrollTo clamps to the content range, so a large target ends at the
                    // end of the content.
                    scrollView.smoothScrollTo(0, scrollView.bottom)
                }
                ShowSection.REPEAT -> {
                    scrollView.smoothScrollTo(0, divider5.bottom)
                }
                ShowSection.UNIT_GOAL -> {
                    scrollView.smoothScrollTo(0, divider1.bottom)
                }
                ShowSection.FINITE_GOAL -> {
                    scrollView.smoothScrollTo(0, divider6.root.bottom)
                }
                else -> {
                    // NAME and any other unlisted section jump to the top without animation.
                    scrollView.scrollTo(0, 0)
                }
            }

        }
    }

    private fun setTintColor(@ColorInt color: Int) {
        // The menu is invalidated after the helper is updated, so the rebuilt save button reads
        // recolor.tintColor in onCreateOptionsMenu.
        recolor.setTintColor(color)
        requireActivity().invalidateOptionsMenu()
    }
}
