/*
 * Lets the user choose how often a new habit repeats (daily, weekly or monthly) and keeps the
 * toggle buttons in step with a view model shared with the parent fragment. A change on the period
 * switcher inflates that period's layout and swaps it into the container through a transitions
 * Scene. The scene's enter action subscribes the layout to the view model's LiveData, and its exit
 * action unsubscribes it. User taps go back the other way: group listeners read the checked ids
 * and pass them to the view model's update methods. Each programmatic check is wrapped in removing
 * and re-adding listeners so that it does not feed back into the view model.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitPeriodBinding
import com.brivirel.productive.databinding.LayoutNewHabitDailyBinding
import com.brivirel.productive.databinding.LayoutNewHabitMonthlyBinding
import com.brivirel.productive.databinding.LayoutNewHabitWeeklyBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.widget.MaterialButtonToggleGroup
import com.google.android.material.button.MaterialButton
import app.habits.dates.ApiClient
import app.viewmodel.NewHabitViewModel
import app.viewmodel.updateDailyFlags
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.threeten.bp.format.TextStyle
import ui.button.tint.ButtonTintHelper
import java.util.Locale

class HabitPeriodFragment : BaseFragment(R.layout.fragment_habit_period) {

    /**
     * Selects which layout initViews and destroyViews act on; onDestroyView walks all three
     * values.
     */
    enum class RepeatType {
        Daily, Weekly, Monthly
    }

    /**
     * Wraps a lambda or function reference as an Observer, so observe calls can take references
     * such as ::setRepeatCheckedId.
     */
    private class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }
    }

    private val binding: FragmentHabitPeriodBinding by viewBinding(FragmentHabitPeriodBinding::bind)

    /**
     * The daily binding starts as the included layout from onViewCreated; the weekly and monthly
     * ones are set only when their period is inflated, and all three are cleared in onDestroyView.
     */
    private var _dailyBinding: LayoutNewHabitDailyBinding? = null
    private var _monthlyBinding : LayoutNewHabitMonthlyBinding? = null
    private var _weeklyBinding : LayoutNewHabitWeeklyBinding? = null

    /**
     * Reading one of these before its layout has been assigned, or after onDestroyView, throws a
     * NullPointerException, so callers must run only while that layout is in place.
     */
    private val dailyBinding: LayoutNewHabitDailyBinding get() = _dailyBinding!!
    private val monthlyBinding: LayoutNewHabitMonthlyBinding get() = _monthlyBinding!!
    private val weeklyBinding: LayoutNewHabitWeeklyBinding get() = _weeklyBinding!!

    // The view model is shared with the parent fragment
    private val newHabitViewModel: NewHabitViewModel by viewModel(
        qualifier = named("newHabitViewModel"),
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )
    private val localDateUtils: ApiClient by inject()
    private val recolor: ButtonTintHelper by inject()
    /**
     * A getter because the binding is only readable once the view exists; the first access happens
     * from the repeat listener, after onViewCreated.
     */
    private val sceneRoot: ViewGroup
        get() = binding.periodContainer

    /**
     * Only the checked event acts, so the uncheck of the previous button does nothing. Each switch
     * inflates a fresh binding with attach set to false, because the Scene adds the root itself.
     * TransitionManager.go runs the current scene's exit action before the new scene's enter
     * action, so old observers are removed before new ones are added. Any id other than btnMonthly
     * or btnWeekly, btnDaily included, falls through to the daily layout.
     */
    private val repeatToggleContainerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { _: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean ->
        val layoutInflater = LayoutInflater.from(requireContext())
        if(isChecked) {
            when(checkedId){
                R.id.btnMonthly -> {
                    this._monthlyBinding = LayoutNewHabitMonthlyBinding.inflate(layoutInflater, sceneRoot, false)
                    val scene= Scene(sceneRoot, monthlyBinding.root )
                    scene.setEnterAction { initViews(RepeatType.Monthly) }
                    scene.setExitAction { destroyViews(RepeatType.Monthly) }
                    TransitionManager.go(scene, AutoTransition().setDuration(100L))
                }
                R.id.btnWeekly -> {
                    this._weeklyBinding = LayoutNewHabitWeeklyBinding.inflate(layoutInflater, sceneRoot, false)
                    val scene= Scene(sceneRoot, weeklyBinding.root )
                    scene.setEnterAction { initViews(RepeatType.Weekly) }
                    scene.setExitAction { destroyViews(RepeatType.Weekly) }
                    TransitionManager.go(scene, AutoTransition().setDuration(100L))
                }
                else -> {
                    this._dailyBinding = LayoutNewHabitDailyBinding.inflate(layoutInflater, sceneRoot, false)
                    val scene= Scene(sceneRoot, dailyBinding.root )
                    scene.setEnterAction { initViews(RepeatType.Daily) }
                    scene.setExitAction { destroyViews(RepeatType.Daily) }
                    TransitionManager.go(scene, AutoTransition().setDuration(100L))
                }
            }
            // Storing the id lets repeatCheckedId restore the same period when the view is
            // recreated.
            newHabitViewModel.updateRepeatCheckedId(checkedId)
        }
    }

    /**
     * When unticked, all days are cleared and then a single button is checked again, so one day
     * stays selected. When ticked, every child button is checked by index. The day listener is
     * re-attached before the flags are pushed, so the view model receives one update for the whole
     * batch.
     */
    private val everyDayCheckBoxListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        // Listeners are detached so that the programmatic checks below don't call back
        dailyBinding.daysContainer.clearOnButtonCheckedListeners()
        if (!isChecked) {
            dailyBinding.daysContainer.clearChecked()
            dailyBinding.daysContainer.check(2131362108)
        } else {
            val daysContainer = dailyBinding.daysContainer
            val childCount = daysContainer.childCount
            for (i in 0 until childCount) {
                daysContainer.check(daysContainer.getChildButton(i).id)
            }
        }
        dailyBinding.daysContainer.addOnButtonCheckedListener(daysContainerListener)
        updateDailyFlags()
    }

    /**
     * The checkbox mirrors group.allChecked; its listener is detached while it is set, otherwise
     * everyDayCheckBoxListener would check or clear every day again. For example, if only one day
     * is checked and the user taps it, isChecked is false and no ids remain, so that id is checked
     * again, which runs this listener once more with isChecked true.
     */
    private val daysContainerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { group: MaterialButtonToggleGroup, daysContainerLastCheckedId: Int, isChecked: Boolean ->
        dailyBinding.everyDayCheckBox.setOnCheckedChangeListener(null)
        dailyBinding.everyDayCheckBox.isChecked = group.allChecked
        dailyBinding.everyDayCheckBox.setOnCheckedChangeListener(everyDayCheckBoxListener)
        // At least one day must stay selected
        if (!isChecked && group.checkedButtonsIds.isEmpty()) {
            group.check(daysContainerLastCheckedId)
        }
        updateDailyFlags()
    }

    /**
     * Unchecked events are ignored, so the view model only receives an id while a button is
     * checked.
     */
    private val daysInWeekContainerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { _:MaterialButtonToggleGroup, _: Int, isChecked: Boolean ->
        if(isChecked) {
            updateWeeklyFlags()
        }
    }

    /**
     * Same rule as the weekly listener: only checked events push updateMonthlyFlags.
     */
    private val daysInMonthContainerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { _:MaterialButtonToggleGroup, _: Int, isChecked: Boolean ->
        if(isChecked) {
            updateMonthlyFlags()
        }
    }

    /**
     * Ticking the checkbox clears the decade toggles, and unticking it selects
     * repeat_monthly_first, so one of the two choices is always set. The toggle listener is
     * detached during this change because decadesContainerListener would untick the checkbox
     * again.
     */
    private val anyTimeOfMonthCheckBoxListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            monthlyBinding.toggleMonthContainer.clearOnButtonCheckedListeners()
            if (isChecked) {
                monthlyBinding.toggleMonthContainer.clearChecked()
            } else {
                monthlyBinding.toggleMonthContainer.check(R.id.repeat_monthly_first)
            }
            monthlyBinding.toggleMonthContainer.addOnButtonCheckedListener(decadesContainerListener)
            updateMonthlyFlags()
        }

    /**
     * Any toggle change, whether a check or an uncheck, unticks the checkbox, which keeps the
     * checkbox and the toggles mutually exclusive. The checkbox listener is detached so that
     * unticking it does not clear the toggles again.
     */
    private val decadesContainerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { _:MaterialButtonToggleGroup, _: Int, _: Boolean ->
        monthlyBinding.yearDecadeCheckBox.setOnCheckedChangeListener(null)
        monthlyBinding.yearDecadeCheckBox.isChecked = false
        monthlyBinding.yearDecadeCheckBox.setOnCheckedChangeListener(anyTimeOfMonthCheckBoxListener)
        updateMonthlyFlags()
    }

    /**
     * The listener is added before check, so the check itself runs repeatToggleContainerListener
     * and inflates the matching layout.
     */
    private fun setRepeatCheckedId(checkedId: Int) {
        binding.daysPeriodSwitcher.addOnButtonCheckedListener(repeatToggleContainerListener)
        binding.daysPeriodSwitcher.check(checkedId)
    }

    /**
     * The list uses the same encoding as updateDailyFlags: the checkbox id, if present, followed
     * by the ids of the day buttons. Buttons are labelled by position from
     * localDateUtils.daysOfWeek(), so button order must match that list, and the list needs at
     * least as many entries as there are buttons. Ids are only checked here; the loop never
     * unchecks any button.
     */
    private fun setCheckedIdsForDailyMask(checkedIds: List<Int> ) {
        dailyBinding.everyDayCheckBox.setOnCheckedChangeListener(null)
        dailyBinding.everyDayCheckBox.isChecked = checkedIds.contains(dailyBinding.everyDayCheckBox.id)
        dailyBinding.everyDayCheckBox.setOnCheckedChangeListener(everyDayCheckBoxListener)

        val weekDays = localDateUtils.daysOfWeek().map { it.getDisplayName(TextStyle.NARROW, Locale.getDefault()) }
        dailyBinding.daysContainer.children.forEachIndexed { index, view ->
            (view as? MaterialButton)?.let { button ->
                button.text = weekDays[index]
            }
        }
        dailyBinding.daysContainer.clearOnButtonCheckedListeners()
        dailyBinding.daysContainer.run {
            checkedIds.forEach { check(it) }
        }
        dailyBinding.daysContainer.addOnButtonCheckedListener(daysContainerListener)
    }


    /**
     * Buttons are labelled 1, 2, 3 and so on by position; the first child gets "1".
     */
    private fun setCheckedIdForWeeklyMask(checkedId: Int) {
        weeklyBinding.daysInWeekContainer.children.forEachIndexed { index, view ->
            (view as? MaterialButton)?.let { button ->
                button.text = (index + 1).toString()
            }
        }
        weeklyBinding.daysInWeekContainer.clearOnButtonCheckedListeners()
        weeklyBinding.daysInWeekContainer.check(checkedId)
        weeklyBinding.daysInWeekContainer.addOnButtonCheckedListener(daysInWeekContainerListener)
    }

    /**
     * The same position-based labelling is used for the days of the month: index 0 shows "1".
     */
    private fun setCheckedIdForDaysInMonthMask(checkedId: Int) {
        monthlyBinding.daysInMonthContainer.children.forEachIndexed { i, view ->
            (view as? MaterialButton)?.let { button ->
                button.text = (i + 1).toString()
            }
        }
        monthlyBinding.daysInMonthContainer.clearOnButtonCheckedListeners()
        monthlyBinding.daysInMonthContainer.check(checkedId)
        monthlyBinding.daysInMonthContainer.addOnButtonCheckedListener(daysInMonthContainerListener)
    }

    /**
     * The id is either the checkbox's own id or a toggle button id, as produced by
     * updateMonthlyFlags; the checkbox is ticked only when the id is its own.
     */
    private fun setCheckedIdForDecadeOfMonthMask(checkedId: Int) {
        monthlyBinding.yearDecadeCheckBox.setOnCheckedChangeListener(null)
        monthlyBinding.yearDecadeCheckBox.isChecked = monthlyBinding.yearDecadeCheckBox.id == checkedId
        monthlyBinding.yearDecadeCheckBox.setOnCheckedChangeListener(anyTimeOfMonthCheckBoxListener)
        monthlyBinding.toggleMonthContainer.clearOnButtonCheckedListeners()
        monthlyBinding.toggleMonthContainer.check(checkedId)
        monthlyBinding.toggleMonthContainer.addOnButtonCheckedListener(decadesContainerListener)
    }
    /**
     * The switcher buttons are always recoloured, but only the visible period's controls are,
     * picked by the checked switcher button. Layouts that are not on screen take the tint in their
     * init method when shown. If no button is checked, no period views are recoloured.
     */
    private fun setTintColor(tintColor: Int) {
        recolor.setTintColor(tintColor)
        binding.daysPeriodSwitcher.children
            .map { it as MaterialButton }
            .forEach {
                recolor.applyButtonTint(it)
                it.setTextColor(recolor.buildColorStateList())
            }

        when (binding.daysPeriodSwitcher.checkedButtonId) {
            R.id.btnWeekly -> setWeeklyViewsTintColor()
            R.id.btnMonthly -> setMonthlyViewsTintColor()
            R.id.btnDaily -> setDailyViewsTintColor()
        }
    }

    /**
     * Observers are removed before the bindings are cleared, because their callbacks read those
     * bindings; super runs last.
     */
    override fun onDestroyView() {
        RepeatType.values().forEach { destroyViews(it) }
        _dailyBinding = null
        _weeklyBinding = null
        _monthlyBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The daily layout is included in the fragment layout, so its binding exists before any
        // scene switch. The daily branch of the switcher later replaces it with a freshly inflated
        // one.
        _dailyBinding = binding.dailyIncluded
        // This observer drives the first scene: a stored id reaches setRepeatCheckedId, whose
        // check call inflates the chosen layout.
        newHabitViewModel.repeatCheckedId.observe(viewLifecycleOwner, LiveDataObserver(::setRepeatCheckedId))
        newHabitViewModel.tintColor.observe(viewLifecycleOwner, LiveDataObserver(::setTintColor))
    }

    /**
     * The checkbox id goes first when ticked, followed by the checked day ids. For example, with
     * the box ticked and days A and B checked, the result is [checkbox id, A, B].
     */
    private fun updateDailyFlags() {
        val checkedIdList = mutableListOf<Int>()
        if(dailyBinding.everyDayCheckBox.isChecked)
            checkedIdList += dailyBinding.everyDayCheckBox.id
        checkedIdList.addAll(dailyBinding.daysContainer.checkedButtonsIds)
        newHabitViewModel.updateDailyFlags(checkedIdList)
    }

    /**
     * The decade value is the checkbox id when ticked; otherwise it is the checked toggle's id.
     * Both values are passed together on every call.
     */
    private fun updateMonthlyFlags() {
        val checkedIdForMonth = monthlyBinding.daysInMonthContainer.checkedButtonId
        val specificDecadeIsChecked = monthlyBinding.yearDecadeCheckBox.isChecked
        val checkedIdForDecade = if(specificDecadeIsChecked) monthlyBinding.yearDecadeCheckBox.id else monthlyBinding.toggleMonthContainer.checkedButtonId
        newHabitViewModel.updateMonthlyFlags(checkedIdForMonth, checkedIdForDecade)
    }

    private fun updateWeeklyFlags() {
        newHabitViewModel.updateWeeklyFlags(weeklyBinding.daysInWeekContainer.checkedButtonId)
    }

    /**
     * Called from each scene's enter action once its layout is attached to sceneRoot.
     */
    private fun initViews(repeat: RepeatType) {
        when(repeat){
            RepeatType.Daily -> initDailyViews()
            RepeatType.Weekly -> initWeeklyViews()
            RepeatType.Monthly -> initMonthlyViews()
        }
    }

    /**
     * Called from each scene's exit action and for every period in onDestroyView.
     */
    private fun destroyViews(repeat: RepeatType) {
        when(repeat){
            RepeatType.Daily -> destroyDailyViews()
            RepeatType.Weekly -> destroyWeeklyViews()
            RepeatType.Monthly -> destroyMonthlyViews()
        }
    }

    /**
     * Existing observers are removed first, so entering the scene again does not stack a second
     * observer. While the lifecycle is active, LiveData delivers the latest value to a new
     * observer at once, so the layout shows the stored state straight away.
     */
    private fun initDailyViews() {
        newHabitViewModel.checkedIdsDailyMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.checkedIdsDailyMask.observe(viewLifecycleOwner, LiveDataObserver(::setCheckedIdsForDailyMask))
        setDailyViewsTintColor()
    }

    private fun destroyDailyViews(){
        newHabitViewModel.checkedIdsDailyMask.removeObservers(viewLifecycleOwner)
    }

    /**
     * Sets up two subscriptions, the mask and the label text, each reset before it is observed.
     */
    private fun initWeeklyViews() {
        newHabitViewModel.checkedIdWeeklyMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.checkedIdWeeklyMask.observe(viewLifecycleOwner, LiveDataObserver(::setCheckedIdForWeeklyMask))
        newHabitViewModel.weeklyPeriodLabelText.removeObservers(viewLifecycleOwner)
        // The label text is nullable and is written straight into the weekly layout's text view.
        newHabitViewModel.weeklyPeriodLabelText.observe(viewLifecycleOwner, LiveDataObserver<String?> {
            weeklyBinding.textView.text = it
        })
        setWeeklyViewsTintColor()
    }

    private fun destroyWeeklyViews() {
        newHabitViewModel.checkedIdWeeklyMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.weeklyPeriodLabelText.removeObservers(viewLifecycleOwner)
    }

    /**
     * Subscribes four sources: the period label, the day-of-month mask, the decade mask and the
     * day label. Each is reset before it is observed.
     */
    private fun initMonthlyViews() {
        newHabitViewModel.monthlyPeriodLabelText.removeObservers(viewLifecycleOwner)
        newHabitViewModel.monthlyPeriodLabelText.observe(viewLifecycleOwner, LiveDataObserver<String> {
            monthlyBinding.tvText.text = it
        })
        newHabitViewModel.checkedIdMonthlyMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.checkedIdMonthlyMask.observe(viewLifecycleOwner, LiveDataObserver(::setCheckedIdForDaysInMonthMask))
        newHabitViewModel.checkedIdDecadeOfMonthMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.checkedIdDecadeOfMonthMask.observe(viewLifecycleOwner, LiveDataObserver(::setCheckedIdForDecadeOfMonthMask))
        newHabitViewModel.monthlyPeriodLabelTextWithDay.removeObservers(viewLifecycleOwner)
        newHabitViewModel.monthlyPeriodLabelTextWithDay.observe(viewLifecycleOwner, LiveDataObserver<String?> {
            monthlyBinding.yearDayTV.text = it
        })
        setMonthlyViewsTintColor()
    }

    private fun destroyMonthlyViews() {
        newHabitViewModel.checkedIdMonthlyMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.checkedIdDecadeOfMonthMask.removeObservers(viewLifecycleOwner)
        newHabitViewModel.monthlyPeriodLabelText.removeObservers(viewLifecycleOwner)
    }

    /**
     * Every child of daysContainer is cast to MaterialButton, so any other child type throws a
     * ClassCastException.
     */
    private fun setDailyViewsTintColor() {
        dailyBinding.everyDayCheckBox.let{
            recolor.applyCheckBoxTint(it.checkBoxView)
        }
        dailyBinding.daysContainer.children
            .map { it as MaterialButton }
            .forEach {
                recolor.applyButtonTint(it)
                it.setTextColor(recolor.buildColorStateList())
            }
    }

    /**
     * Tints the checkbox and both toggle groups; every child of those groups must be a
     * MaterialButton.
     */
    private fun setMonthlyViewsTintColor() {
        monthlyBinding.yearDecadeCheckBox.let{
            recolor.applyCheckBoxTint(it.checkBoxView)
        }
        monthlyBinding.daysInMonthContainer.children
            .map { it as MaterialButton }
            .forEach {
                recolor.applyButtonTint(it)
                it.setTextColor(recolor.buildColorStateList())
            }
        monthlyBinding.toggleMonthContainer.children
            .map { it as MaterialButton }
            .forEach {
                recolor.applyButtonTint(it)
                it.setTextColor(recolor.buildColorStateList())
            }
    }

    /**
     * The weekly layout has only button groups to tint, and no checkbox.
     */
    private fun setWeeklyViewsTintColor() {
        weeklyBinding.daysInWeekContainer.children
            .map { it as MaterialButton }
            .forEach {
                recolor.applyButtonTint(it)
                it.setTextColor(recolor.buildColorStateList())
            }
    }
}
