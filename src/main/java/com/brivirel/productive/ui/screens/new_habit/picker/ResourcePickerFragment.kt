/*
 * Shows a dialog with a grid of icons or colors, backed by a view model built from the navigation
 * args. The view model's resourcesWithSelection fills the list and marks the preselected index. A
 * click stores an icon resource in selectedIndex or a color in resultIndex, and the observers of
 * those values forward them to a shared callback view model and dismiss the dialog.
 */
package com.brivirel.productive.ui.screens.new_habit.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.picker.ColorPickerItem
import app.picker.IconTintPickerItem
import app.picker.PickerItem
import app.picker.ResourcePickerFragmentArgs
import app.ui.list.GridSpacingDecoration
import app.viewmodel.CounterViewModel
import app.viewmodel.ResourcePickerViewModel
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentResourcePickerDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter.Mode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ResourcePickerFragment : DialogFragment(), FlexibleAdapter.OnItemClickListener {

    private lateinit var resourcePickerAdapter: FlexibleAdapter<PickerItem>
    /**
     * Inflated once on first use, so onCreateDialog and onCreateView get the same root view.
     */
    private val binding by lazy { FragmentResourcePickerDialogBinding.inflate(layoutInflater, null, false) }

    /**
     * The args are read only when the view model is first requested, which happens in
     * onViewCreated.
     */
    private val resourcePickerViewModel by viewModel<ResourcePickerViewModel>(named("resourcePickerViewModel")) {
        parametersOf(args.type, args.selectedResId, args.currentColor)
    }
    /**
     * Shared through Koin beyond this dialog, so values set on its counters can be observed after
     * the dialog is dismissed.
     */
    private val resourcePickerCallbackViewModel by sharedViewModel<CounterViewModel>(named("resourcePickerCallbackViewModel"))
    private val args by navArgs<ResourcePickerFragmentArgs>()

    private fun initResourceList() {
        // Single mode allows at most one selected item at a time.
        resourcePickerAdapter = FlexibleAdapter<PickerItem>(null, this).apply { mode = Mode.SINGLE }
        // Icons get four columns and colors three, and the same count sets the spacing decoration.
        val cols = if (isIcon()) 4 else 3
        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(requireContext(), cols)
            adapter = resourcePickerAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = cols,
                    spacing = resources.getDimensionPixelSize(R.dimen.padding_small)
                )
            )
        }
        // Items animate only on their first appearance while scrolling forward.
        with(resourcePickerAdapter) {
            setAnimationOnForwardScrolling(true)
            setAnimationOnReverseScrolling(false)
            setOnlyEntryAnimation(true)
        }
    }

    private fun isIcon() = args.type == ResourcePickerType.ICON

    private fun updateDataSet(it: Pair<List<PickerItem>, Int>) {
        resourcePickerAdapter.updateDataSet(it.first, false)
        // The maxOf below turns a negative selection such as -1 into position 0, so the scroll
        // target stays in range.
        val selection = it.second
        resourcePickerAdapter.addSelection(selection)
        // Deferred by 150 ms with the selection index captured now. Nothing is posted when the
        // adapter has no recycler view.
        resourcePickerAdapter.recyclerView?.postDelayed({ resourcePickerAdapter.recyclerView?.smoothScrollToPosition(maxOf(selection, 0)) }, 150)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(if (isIcon()) R.string.dialog_choose_icon else R.string.dialog_choose_color)
            setView(binding.root)
        }.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Selection is toggled first. After that, only an item whose kind matches the view model's
     * resourceType publishes a value, so a mismatched item just changes the selection. Returning
     * true marks the click as handled.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        resourcePickerAdapter.toggleSelection(position)
        val payloadType = resourcePickerAdapter.getItem(position)
        val type = ResourcePickerType.ICON
        when {
            payloadType is IconTintPickerItem && resourcePickerViewModel.resourceType == type -> {
                resourcePickerViewModel.selectedIndex.setValue(payloadType.iconRes)
            }
            payloadType is ColorPickerItem && resourcePickerViewModel.resourceType == ResourcePickerType.COLOR -> {
                resourcePickerViewModel.resultIndex.setValue(payloadType.color)
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResourceList()
        // Bound to the view lifecycle, so list updates stop when the dialog's view is destroyed.
        resourcePickerViewModel.resourcesWithSelection.observe(viewLifecycleOwner) {
            updateDataSet(it)
        }
        // Icons go to firstCounter and colors to secondCounter, so a caller can tell them apart by
        // which counter changes. dismissAllowingStateLoss lets this run even after the state has
        // been saved.
        resourcePickerViewModel.selectedIndex.observe(this) {
            resourcePickerCallbackViewModel.firstCounter.setValue(it)

            dismissAllowingStateLoss()
        }
        resourcePickerViewModel.resultIndex.observe(this) {
            resourcePickerCallbackViewModel.secondCounter.setValue(it)
            dismissAllowingStateLoss()
        }

    }

}
