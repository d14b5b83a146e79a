/*
 * Shows the statistics screen: animated counters for streak and totals, a summary text, and a
 * single-selection month calendar whose day marks come from calendarViewModel. onViewCreated wires
 * every view model's LiveData to the views, so all updates flow from the view models into the
 * binding. Selecting a day or a menu item only writes a value into statisticsViewModel, and the
 * observers of those values do the navigation. The calendar state sets the first weekday and date
 * bounds, then asks for the current month's marks, and paging asks for each new month. The
 * decoratorsJob field is shared between emissions of the marks so that each new batch cancels the
 * previous one.
 */
package com.brivirel.productive.ui.screens.statistics

import android.os.Bundle
import android.util.Range
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.calendar.CalendarItem
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.databinding.FragmentStatisticsBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.widget.AnimatedCounterTextView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import dates.toCalendarMonth
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import navigation.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import app.core.newChallengePromiseState
import app.viewmodel.CalendarStateViewModel
import app.viewmodel.CalendarViewModel
import app.viewmodel.StatsViewModel2

class StatisticsFragment :
    BaseFragment(R.layout.fragment_statistics),
    OnDateSelectedListener {

    private val binding by viewBinding(FragmentStatisticsBinding::bind)

    /**
     * Holds the coroutine that is still adding the latest marks, so that a newer batch can cancel
     * it before redrawing.
     */
    private var decoratorsJob: Job? = null

    private val statisticsViewModel: StatsViewModel2 by viewModel(named("statisticsViewModel"))

    private val calendarViewModel: CalendarViewModel by viewModel(named("statisticsCalendarViewModel")) {
        parametersOf(InvalidId())
    }

    private val calendarStateViewModel: CalendarStateViewModel by viewModel(named("detailsCalendarStateViewModel")) {
        parametersOf(InvalidId(), false)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.statistics, menu)
    }

    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean
    ) {
        // Only stores the date; the selectedDate observer turns it into navigation to that day's
        // records.
        statisticsViewModel.selectedDate.value = date.date
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // These items set events rather than navigating here; the loadingEvent and errorEvent
            // observers open the info and reset screens.
            R.id.action_error -> statisticsViewModel.errorEvent.value = newChallengePromiseState()
            R.id.action_loading -> statisticsViewModel.loadingEvent.value = newChallengePromiseState()
        }

        // Returns the superclass result even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call onCreateOptionsMenu is not invoked and the statistics menu never
        // appears.
        setHasOptionsMenu(true)

        binding.calendarView.apply {
            selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE
            setOnDateChangedListener(this@StatisticsFragment)
            // Each page change requests the marks for the newly shown month, which then arrive
            // through calendarViewModel.shared.
            setOnMonthChangedListener { widget, date ->
                calendarViewModel.setGoal(date.date.toCalendarMonth())
            }
        }

        statisticsViewModel.streak
            .observe(viewLifecycleOwner) { setStreak(it) }

        statisticsViewModel.stats
            .observe(viewLifecycleOwner) { setStats(it) }

        statisticsViewModel.summary
            .observe(viewLifecycleOwner) { binding.textView.text = it }

        statisticsViewModel.loadingEvent
            .observe(viewLifecycleOwner) { navigateToInfo() }

        statisticsViewModel.errorEvent
            .observe(viewLifecycleOwner) { navigateToResetLifelog() }

        statisticsViewModel.selectedDate
            .observe(viewLifecycleOwner) { navigateToRecords(it) }

        calendarViewModel.shared
            .observe(viewLifecycleOwner) { pair ->
                // The month's marks replace the ones drawn before (a day reset keeps no old mark).
                decoratorsJob?.cancel()
                binding.calendarView.removeDecorators()
                // Adds the visible decorators one at a time while the screen stays resumed
                decoratorsJob = lifecycleScope.launchWhenStarted {
                    pair.second
                        .filter { it.calendarItem.itemFill != CalendarItem.ItemFill.NONE }
                        .forEach {
                            // Leaving the resumed state ends the whole loop, so the remaining
                            // marks of this batch are never added.
                            if (!isResumed) return@launchWhenStarted

                            binding.calendarView.addDecorator(it)

                            // Spaces the marks 50 ms apart, so five visible marks take about 250
                            // ms to appear in full.
                            delay(50)
                        }
                }
            }

        calendarStateViewModel.state()
            .observe(viewLifecycleOwner) { setState(it) }
    }

    private fun navigateToInfo() {
        findNavController().navigateSafe(
            ActionOnlyNavDirections(R.id.actionToStatsInfo),
            null
        )
    }

    private fun navigateToRecords(date: LocalDate) {
        findNavController().navigateSafe(
            StatisticsFragmentDirections.actionStatisticsToRecords(date),
            null
        )
    }

    private fun navigateToResetLifelog() {
        findNavController().navigateSafe(
            ActionOnlyNavDirections(R.id.actionToResetLifelog),
            null
        )
    }

    private fun setState(state: CalendarStateViewModel.StateModel) {
        val calendarView = binding.calendarView
        // The minimum and maximum come from the start and endInclusive of state.dates, so both end
        // days stay reachable in the calendar.
        calendarView.state().edit()
            .setFirstDayOfWeek(state.firstDayOfWeek)
            .setMinimumDate(CalendarDay.from(state.dates.start))
            .setMaximumDate(CalendarDay.from(state.dates.endInclusive))
            .commit()
        calendarView.isPagingEnabled = true
        // Runs after the commit, so every state emission reloads the marks for today's month
        // within the new bounds.
        calendarViewModel.setGoal(LocalDate.now().toCalendarMonth())
    }

    private fun setStats(stats: StatsViewModel2.StatsModel) {
        binding.apply {
            // Each counter is given a range starting at 0 that ends at the model's value, for
            // example 0..12 for twelve perfect days.
            counterView1.setCountLabel(0..stats.perfectDays, 32f)
            AnimatedCounterTextView.setCountText(counterView3, R.string.stats_times_done, 0 .. stats.totalTimesDone)
            AnimatedCounterTextView.setCountText(counterView5, R.string.stats_completion_rate, 0 .. stats.totalCompletionRate)
            // The upper bound is averagePerDay itself, and that value is formatted into the
            // per-day string below.
            val averageRange = Range(0f, stats.averagePerDay)
            if (averageRange.upper == null) {
                throw IllegalStateException("Value typeResource is not supported")
            }
            counterView2.text = counterView2.resources.getString(R.string.stats_habits_done_day, averageRange.upper)
        }
    }

    private fun setStreak(streak: StatsViewModel2.StreakModel) {
        binding.apply {
            // The current streak counts up over 0..streak.current, and the longest streak counts
            // up over 0..streak.longest.
            counterView6.setCountLabel(0..streak.current, 50f)
            counterView4.setCountLabel(0..streak.longest, 0f)
        }
    }
}
