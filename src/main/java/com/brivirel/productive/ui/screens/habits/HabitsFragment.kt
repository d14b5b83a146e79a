/*
 * Shows habits grouped under time-of-day headers and lets the user drag a habit to a new place
 * within its own section. The adapter keeps a reference back to this fragment, so when a
 * HabitItem's view holder reports a drop, onItemReleased gathers the items of that section and
 * hands them to the view model's saveItemsOrder. shouldMoveItem refuses moves across headers, and
 * habit-detail events from the view model become navigation.
 */
package com.brivirel.productive.ui.screens.habits

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ids.IdentifiedItem
import app.navigation.navigateWithDirections
import app.viewmodel.HabitsViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitsBinding
import com.brivirel.productive.ui.screens.all_habits.ActionAllHabitsToHabitDetails
import com.brivirel.productive.ui.screens.day.DayBaseFragment
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

abstract class HabitsFragment<VM : HabitsViewModel<TimeOfDayHeaderItem>> : DayBaseFragment<HabitsDragCallback, TimeOfDayHeaderItem, VM>(
    R.layout.fragment_habits
), FlexibleAdapter.OnItemMoveListener, HabitsDragCallback.OnItemReleasedListener {

    private val binding by viewBinding(FragmentHabitsBinding::bind)

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val emptyView: View get() = binding.emptyView.root

    /**
     * Setting fragment routes HabitViewHolder.onItemReleased back to this fragment; while it is
     * null, drops are not forwarded and no order is saved.
     */
    override fun createAdapter(listeners: Any): HabitsDragCallback = HabitsDragCallback(listeners).apply {
        fragment = this@HabitsFragment
    }

    override val diffUtilCallback: FlexibleAdapter.DiffUtilCallback<IdentifiedItem<*>> get() = HabitDiffCallback()

    override fun initViews() {
        super.initViews()
        binding.emptyView.titleTextView.text = getString(R.string.no_habits_planned_yet)
        // Items are spaced by an offset read from the habit background radius integer resource.
        recyclerView.addItemDecoration(
            FlexibleItemDecoration(requireContext())
                .withOffset(resources.getInteger(R.integer.habit_bg_radius_dp))
        )
    }

    override fun observeData() {
        super.observeData()
        // Observed with the view lifecycle, so events stop arriving once the view is destroyed.
        viewModel.habitDetailsEvent.observe(viewLifecycleOwner) { navigateToHabitDetails(it) }
    }

    // Items of the section that [item] belongs to, or all current items when it has no header.
    private fun getItems(item: IdentifiedItem<*>): List<IdentifiedItem<*>> {
        val items = ArrayList<IdentifiedItem<*>?>()
        val header = itemsAdapter?.getHeaderOf(item)
        if (header != null) {
            val positions: List<Int> = itemsAdapter?.getSectionItemPositions(header) ?: emptyList()
            // Section positions are mapped back through getItem; any position that yields no
            // IdentifiedItem becomes null and is removed by filterNotNull.
            items.addAll(positions.map { getItem(it) })
        } else {
            items.addAll(itemsAdapter?.currentItems ?: emptyList())
        }
        return items.filterNotNull()
    }

    private fun navigateToHabitDetails(event: Pair<DetailsPayload, Int>) {
        // The pair carries the details payload and the position passed on to the details screen.
        val (payload, position) = event

        val navController = findNavController()
        val action = ActionAllHabitsToHabitDetails(payload, position)
        navController.navigateWithDirections(action, null)
    }

    fun getItem(position: Int): IdentifiedItem<*>? = itemsAdapter?.getItem(position) as IdentifiedItem<*>?

    override fun onItemReleased(position: Int) {
        // Only a released HabitItem saves an order; a header or empty position returns without
        // calling the view model.
        val movedItem = getItem(position)
        when (movedItem) {
            is HabitItem -> {
                val items = getItems(movedItem)
                viewModel.saveItemsOrder(items)
            }

            else -> return
        }
    }

    override fun setAdapterTouchFlags(itemsAdapter: HabitsDragCallback?) {
        itemsAdapter?.apply {
            // Headers are shown and handle drag switched on before a full refresh, so the rows
            // already on screen rebind with the new state.
            showAllHeaders()
            setHandleDragEnabled(true)
            notifyDataSetChanged()
        }
    }

    override fun shouldMoveItem(fromPosition: Int, toPosition: Int): Boolean {
        val fromItem = getItem(fromPosition)
        val toItem = getItem(toPosition)
        // Both ends must be habits under equal headers; e.g. dragging a morning habit onto an
        // evening habit, or onto a header row, is refused.
        return if (fromItem is HabitItem && toItem is HabitItem) {
            (fromItem).header == toItem.header
        } else false
    }

    /**
     * Nothing happens on each step of a move; the order is saved only when the item is released.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
    }

    /** The drag's end (the idle state) comes with no view holder. */
    override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    }
}
