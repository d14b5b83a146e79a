/*
 * The base screen for one page of reminders, where subclasses supply the view model and the tag
 * for time-picker results. onViewCreated runs initViews before observeData because incoming items
 * go into the adapter that initViews creates. Selecting an item asks the view model to change its
 * time, which comes back as a time-picker request shown through the parent fragment's navigation.
 * The chosen time returns via an activity-scoped view model and TimePickerCallback, and toggling
 * an item switches its reminder.
 */
package com.brivirel.productive.ui.screens.reminders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentRemindersPageBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import app.ui.list.ItemTopSpacingDecoration
import navigation.navigateSmooth
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import app.viewmodel.RemindersPageViewModel
import app.viewmodel.TimePickerViewModel

abstract class RemindersPageFragment : BaseFragment(R.layout.fragment_reminders_page) {
    private val binding by viewBinding(FragmentRemindersPageBinding::bind)

    abstract val viewModel: RemindersPageViewModel
    abstract val timePickerRequestTag: String
    /**
     * Activity scope keeps this instance alive beyond the fragment's view and shared across the
     * activity's destinations.
     */
    private val callbackViewModel: TimePickerViewModel by activityViewModel(
        named("timePickerCallbackViewModel")
    )
    /**
     * Null before initViews and after onDestroyView, and every use goes through ?. so updates
     * outside that window are dropped.
     */
    private var itemsAdapter: ReminderFormState? = null

    open fun initViews() {
        itemsAdapter = ReminderFormState().apply {
            mode = eu.davidea.flexibleadapter.SelectableAdapter.Mode.SINGLE
            // Item selections and switch changes are sent to the private handlers below.
            presenter = ::onItemSelected
            habitState = ::onItemSwitched
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemsAdapter
            this.addItemDecoration(ItemTopSpacingDecoration())
        }
        itemsAdapter?.apply {
            // Rows animate only when they first enter while scrolling forward.
            setAnimationOnForwardScrolling(true)
            setAnimationOnReverseScrolling(false)
            setOnlyEntryAnimation(true)
        }
    }

    open fun observeData() {
        viewModel.observeItems().asLiveData(
            context = viewModel.coroutineContext,
            timeoutInMs = 5000L
        ).observe(viewLifecycleOwner, ::observeItems)
        viewModel.getTimeLiveData().observe(viewLifecycleOwner, ::onTimePickerRequested)
        // Carries this page's request tag and a reference to this fragment, so matching results
        // reach this page's view model.
        callbackViewModel.timeState.observe(viewLifecycleOwner, TimePickerCallback(timePickerRequestTag, this))
    }

    override fun onDestroyView() {
        // Detaching the adapter first stops the RecyclerView from holding it after the view is
        // gone.
        binding.recyclerView.adapter = null
        itemsAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeData()
    }

    private fun observeItems(data: List<ReminderViewHolderAdapter<*>>) {
        // Posting puts the update after any layout pass already in progress instead of running
        // during it.
        binding.recyclerView.post { applyItems(data) }
    }

    private fun applyItems(data: List<ReminderViewHolderAdapter<*>>) {
        itemsAdapter?.updateDataSet(data, true)
    }

    private fun onItemSelected(item: ReminderViewHolderAdapter<*>, @Suppress("UNUSED_PARAMETER") position: Int) {
        viewModel.changeTime(item)
    }

    private fun onItemSwitched(item: ReminderViewHolderAdapter<*>, @Suppress("UNUSED_PARAMETER") position: Int, @Suppress("UNUSED_PARAMETER") isEnable: Boolean) {
        viewModel.switchReminder(item)
    }

    private fun onTimePickerRequested(data: TimeModel?) {
        // A null value from the live data throws here.
        navigateToTimePickerDialog(data!!)
    }

    private fun navigateToTimePickerDialog(timePickerModel: TimeModel) {
        // Without a parent fragment the request is dropped, because navigation goes through the
        // parent's controller.
        val parent = parentFragment ?: return
        val directions = ActionRemindersToTimePickerDialog(timePickerModel)
        parent.findNavController().navigateSmooth(directions, null)
    }
}
