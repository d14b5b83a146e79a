package com.brivirel.productive.ui.screens.habit_details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.resources2.getDrawableId
import app.viewmodel.CalendarViewModel
import app.viewmodel.HabitDetailsViewModel
import app.viewmodel.LoadingViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.databinding.FragmentRegularHabitDetailsBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import dates.toCalendarMonth
import extensions.safeNavigateWithDirections
import habit.navigation.ActionHabitDetailsToHabitEditor
import habit.navigation.HabitDetailsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate

/**
 * Habit details, written from its callers in habit/navigation: the habit's header (icon,
 * name, state), its streak and done-rate counters and its calendar (the habit's days marked by
 * detailsCalendarViewModel, as the statistics calendar marks all habits' days). The name and the icon open
 * the editor on their section (HabitDetailsClickListener sends the reminders click). Its toolbar
 * menu pauses the habit (then the pause info shows), resumes it (HabitResumeAction) and asks to clear its history: the
 * clear-history dialog tells the shared "clearHistoryViewModel", which this screen reads. Delete
 * opens the delete dialog with the screen's payload.
 */
class HabitDetailsFragment : BaseFragment(R.layout.fragment_regular_habit_details) {

    private val args by navArgs<HabitDetailsFragmentArgs>()
    private val binding by viewBinding(FragmentRegularHabitDetailsBinding::bind)
    val viewModel: HabitDetailsViewModel by viewModel(named("habitDetailsViewModel")) { createParameters(this) }
    private val clearHistoryViewModel by activityViewModel<LoadingViewModel>(named("clearHistoryViewModel"))
    /** The habit's calendar (an existing habit, so not new): its days' marks, a month at a time. */
    private val calendarViewModel: CalendarViewModel by viewModel(named("detailsCalendarViewModel")) { parametersOf(args.payload.habitId, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appbarBinding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            toolbar.inflateMenu(R.menu.menu_habit_details)
            toolbar.setOnMenuItemClickListener { onMenuItemClick(this@HabitDetailsFragment, it) }
            text.setOnClickListener { onNameClick(this@HabitDetailsFragment, it) }
            imageView.setOnClickListener { onViewClick(this@HabitDetailsFragment, it) }
        }
        binding.calendarView.setOnDateChangedListener { widget, day, _ -> onCalendarDaySelected(this, widget, day) }
        binding.calendarView.setOnMonthChangedListener { _, day -> calendarViewModel.setGoal(day.date.toCalendarMonth()) }
        calendarViewModel.setGoal(LocalDate.now().toCalendarMonth())
        calendarViewModel.shared.observe(viewLifecycleOwner) { (_, decorators) ->
            // The month's marks replace the ones drawn before (cleared days keep no old mark).
            binding.calendarView.removeDecorators()
            decorators.forEach { binding.calendarView.addDecorator(it) }
        }

        viewModel.habit.observe(viewLifecycleOwner) { renderHeader(it) }
        viewModel.mode.observe(viewLifecycleOwner) { renderState(this, it) }
        viewModel.streak.observe(viewLifecycleOwner) { handleStreak(this, it) }
        viewModel.stats.observe(viewLifecycleOwner) {
            binding.thirdCounterText.text = "${it.percent}%"
            binding.fourthCounterText.setCountLabel(0..it.doneCount, 0f)
        }
        viewModel.paused.observe(viewLifecycleOwner) {
            findNavController().safeNavigateWithDirections(ActionOnlyNavDirections(R.id.action_habitDetailsFragment_to_pauseInfo))
        }
        clearHistoryViewModel.loadingState.observe(viewLifecycleOwner) { viewModel.clearHistory() }
        viewModel.editEvent.observe(viewLifecycleOwner) { (payload, section) ->
            findNavController().safeNavigateWithDirections(ActionHabitDetailsToHabitEditor(payload, args.position, section))
        }
    }

    /** The delete dialog for the habit in [payload]. */
    fun onDeleteHabitRequested(payload: DetailsPayload) {
        findNavController().navigate(R.id.action_habitDetailsFragment_to_deleteHabit, bundleOf("payload" to payload))
    }

    private fun renderHeader(habit: CompositeHabit) {
        binding.appbarBinding.text.text = habit.habit.name.v
        binding.appbarBinding.imageView.setImageResource(requireContext().getDrawableId(habit.habit.icon))
    }

    companion object {
        /** The view model's parameters: the habit (and record) the screen was opened for. */
        @JvmStatic
        fun createParameters(fragment: HabitDetailsFragment): ParametersHolder = parametersOf(fragment.args.payload)

        /** Pause pauses the habit, resume ends its pause; clear history and delete ask first (ClearHistoryFragment, DeleteHabitFragment). */
        @JvmStatic
        fun onMenuItemClick(fragment: HabitDetailsFragment, item: MenuItem): Boolean = when (item.itemId) {
            R.id.menuPause -> true.also { fragment.viewModel.pause() }
            R.id.menuResume -> true.also { fragment.viewModel.resume() }
            R.id.menuClearHistory -> true.also {
                fragment.findNavController().safeNavigateWithDirections(ActionOnlyNavDirections(R.id.action_habitDetailsFragment_to_clearHistory))
            }
            R.id.menuDelete -> true.also { fragment.onDeleteHabitRequested(fragment.args.payload) }
            else -> false
        }

        /** The calendar keeps the tapped day selected. */
        @JvmStatic
        fun onCalendarDaySelected(fragment: HabitDetailsFragment, view: MaterialCalendarView, day: CalendarDay) {
            view.setSelectedDate(day)
        }

        @JvmStatic
        fun onRemindersClick(fragment: HabitDetailsFragment, view: View?) = fragment.viewModel.edit(ShowSection.REMINDERS)

        /** A one-time task's editor has no repeat section (HabitEditorFragment scrolls to it on the regular layout only). */
        @JvmStatic
        fun onViewClick(fragment: HabitDetailsFragment, view: View?) =
            fragment.viewModel.edit(if (fragment.args.payload.isOneTime) ShowSection.NAME else ShowSection.REPEAT)

        @JvmStatic
        fun onNameClick(fragment: HabitDetailsFragment, view: View?) = fragment.viewModel.edit(ShowSection.NAME)

        /** The current streak and the number of actioned days without a skip go to the first two counters. */
        @JvmStatic
        fun handleStreak(fragment: HabitDetailsFragment, streak: HabitDetailsViewModel.Streak) {
            fragment.binding.firstCounterText.setCountLabel(0..streak.count, 0f)
            fragment.binding.secondCounterText.setCountLabel(0..streak.actionedDays, 0f)
        }

        /** A locked or deleted habit shows the state line and can't be edited. */
        @JvmStatic
        fun renderState(fragment: HabitDetailsFragment, state: HabitDetailsViewModel.HabitDetailsEvent) {
            fragment.binding.appbarBinding.secondText.apply {
                isVisible = state != HabitDetailsViewModel.HabitDetailsEvent.EDITABLE
                text = state.name.lowercase()
            }
        }
    }
}
