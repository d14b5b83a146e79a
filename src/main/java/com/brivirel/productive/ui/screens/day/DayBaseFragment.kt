/*
 * Base for screens that list a view model's time-of-day items in a RecyclerView through a
 * FlexibleAdapter subclass. onViewCreated calls initViews to build the adapter and list, then
 * observeData to subscribe to the view model. Each emitted list goes to updateDataSet, which posts
 * the diff update, creates the empty-state controller on the first emission and resumes the
 * parent's postponed enter transition. Subclasses supply the adapter, diff callback, touch flags
 * and recycler view. onDestroyView detaches the adapter and the empty-state helper so they hold no
 * references to the destroyed view.
 */
package com.brivirel.productive.ui.screens.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.brivirel.productive.databinding.LayoutEmptyViewBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import app.strings2.HolderBase
import app.strings2.SwipeItem
import app.strings2.TimeOfDayHeaderItem
import app.ui.list.EmptyStateController
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import app.ids.IdentifiedItem
import eu.davidea.flexibleadapter.common.FlexibleItemAnimator as PagerItemAnimator
import app.viewmodel.TimeOfDayHabitsViewModel

abstract class DayBaseFragment<A : HolderBase, H : TimeOfDayHeaderItem, VM : TimeOfDayHabitsViewModel<H>>(
    @LayoutRes contentLayoutId: Int
) : BaseFragment(contentLayoutId) {

    abstract val viewModel: VM

    var itemsAdapter: A? = null

    abstract val recyclerView: RecyclerView
    var emptyViewHelper: EmptyStateController? = null

    @CallSuper
    open fun initViews() {
        // The fragment itself is passed as the listener object, which is why onDestroyView removes
        // it from the adapter.
        itemsAdapter = createAdapter(this).apply {
            expandItemsAtStartUp()
            setAnimateChangesWithDiffUtil(true)
            setDiffUtilCallback(diffUtilCallback)
            // Item clicks go to the view model with the item and its position, and the casts throw
            // if other types arrive.
            navigator = { item, position -> viewModel.bindItem(item as IdentifiedItem<*>, position as Int) }
        }

        recyclerView.apply {
            layoutManager = SmoothScrollLinearLayoutManager(requireContext())
            adapter = itemsAdapter
            itemAnimator = PagerItemAnimator()
        }
        // requireNotNull holds here because the adapter was assigned just above.
        setAdapterTouchFlags(requireNotNull(itemsAdapter))
    }

    abstract fun createAdapter(listeners: Any): A

    abstract val diffUtilCallback: FlexibleAdapter.DiffUtilCallback<IdentifiedItem<*>>?

    abstract fun setAdapterTouchFlags(itemsAdapter: A?)

    /** The view shown while the list is empty. */
    open val emptyView: View
        get() = LayoutEmptyViewBinding.inflate(LayoutInflater.from(requireContext()), null, false).root

    @CallSuper
    open fun observeData() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.observeItems().observe(viewLifecycleOwner) { updateDataSet(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeData()
    }

    override fun onDestroyView() {
        emptyViewHelper?.apply {
            // Ends transitions still running on the empty view
            container?.let { TransitionManager.endTransitions(it) }
            container = null
            adapter?.removeListener(this)
            adapter = null
        }
        emptyViewHelper = null
        // Clearing the recycler's adapter drops the adapter's link to the destroyed view
        // hierarchy.
        recyclerView.adapter = null
        itemsAdapter?.removeListener(this)
        itemsAdapter = null
        super.onDestroyView()
    }

    @CallSuper
    open fun updateDataSet(data: List<SwipeItem>) {
        // Runs on a later main-thread message, and the null-safe call skips the update if the view
        // was destroyed in between.
        recyclerView.post { itemsAdapter?.updateDataSet(data, true) }

        // Built only on the first emission, so emptyView is inflated once per view.
        if (emptyViewHelper == null) {
            emptyViewHelper =
                EmptyStateController(
                    itemsAdapter,
                    emptyView
                )
        }
        // Waits for the next animation frame before resuming the parent's postponed enter
        // transition.
        recyclerView.postOnAnimation {
            parentFragment?.startPostponedEnterTransition()
        }
    }
}
