/*
 * Lists general reminders in a RecyclerView backed by ReminderAdapter and sends user actions to
 * GeneralRemindersViewModel. The view model's reminders stream refills the adapter. Clicks and
 * drops are turned into optional ReminderType values and passed back to the view model. An
 * openTimePicker event navigates to a time picker, and the chosen time returns through
 * TimePickerCallbackViewModel to be forwarded to the reminders view model.
 */
package com.brivirel.productive.ui.screens.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arrow.core.toOption
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.time_picker.GeneralReminderTimeModel
import com.brivirel.productive.viewmodel.GeneralRemindersViewModel
import com.brivirel.productive.viewmodel.TimePickerCallbackViewModel
import com.brivirel.productive.common.date.LocalDateFormatting
import com.brivirel.productive.recolor.Recolor
import com.brivirel.productive.ui.features.reminders.ReminderAdapter
import com.brivirel.productive.ui.features.reminders.ReminderDirections
import com.brivirel.productive.ui.features.reminders.ReminderType
import com.brivirel.productive.ui.views.decoration.ReminderItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemAnimator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.android.ext.android.inject

class GeneralRemindersFragment : BaseFragment(),
    ReminderAdapter.Listener,
    FlexibleAdapter.OnItemClickListener {

    private val generalRemindersViewModel by viewModel<GeneralRemindersViewModel>(
        qualifier = named("generalRemindersViewModel"),
    )
    /**
     * Scoped to the activity and shared with the time picker screen, which is how the picked time
     * reaches this fragment after navigating back.
     */
    private val timePickerCallbackViewModel by sharedViewModel<TimePickerCallbackViewModel>(
        qualifier = named("timePickerCallbackViewModel"),
    )
    private val localDateFormatting: LocalDateFormatting by inject()
    private val recolor: Recolor by inject()

    /**
     * Exists only between onViewCreated and onDestroyView, so every use goes through a safe call.
     */
    private var adapter: ReminderAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_general_reminders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ReminderAdapter(this, localDateFormatting, recolor).apply {
            f(1)
            listener = this@GeneralRemindersFragment
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@GeneralRemindersFragment.adapter
            itemAnimator = FlexibleItemAnimator()
            addItemDecoration(ReminderItemDecoration())
            setHasFixedSize(true)
        }
        // Three boolean options of the list adapter, all switched off
        adapter?.apply {
            b(false)
            a(false)
            c(false)
        }

        generalRemindersViewModel.reminders
            .observe(viewLifecycleOwner) { items ->
                recyclerView.post {
                    adapter?.updateDataSet(items, true)
                }
            }
        generalRemindersViewModel.openTimePicker
            .observe(viewLifecycleOwner) { model -> showReminderTime(model) }
        timePickerCallbackViewModel.selectedTime
            .observe(viewLifecycleOwner) { model -> generalRemindersViewModel.onTimeSelected(model) }
    }

    override fun onDestroyView() {
        // The adapter is detached while the view still exists, and only then is the field cleared,
        // so neither keeps the other alive after the view is gone.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onItemDrop(currentPosition: Int) {
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            post {
                // A position with no item yields null, which toOption turns into None. An item
                // that is not a ReminderType is filtered to None as well.
                val reminder = this@GeneralRemindersFragment.adapter?.getItem(currentPosition).toOption()
                    .filter { it is ReminderType }
                    .map { it as ReminderType }
                generalRemindersViewModel.onItemDropped(reminder)
            }
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Same lookup as onItemDrop, but done at once instead of posted.
        val reminder = adapter?.getItem(position).toOption()
            .filter { it is ReminderType }
            .map { it as ReminderType }
        generalRemindersViewModel.onItemClicked(reminder)
        return true
    }

    private fun showReminderTime(model: GeneralReminderTimeModel) {
        val action = ReminderDirections.toTimePicker(model)
        // Uses the parent fragment's NavController, so the destination must belong to the parent's
        // graph. Without a parent fragment, nothing happens.
        parentFragment?.findNavController()?.navigate(action)
    }
}
