/*
 * Shows a lock dialog listing checkable habits that the back key cannot close. Once the view is
 * created, LiveData from the view model drives the message text, the list contents, the unlock
 * button's state, opening the paywall and dismissing the dialog. Check toggles and button clicks
 * flow the other way, into the view model. Dismissal reports back through onReady.
 */
package com.brivirel.productive.ui.screens.habitsLock

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.paywall.PaywallLauncher
import app.viewmodel.HabitsLockViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitsLockBinding
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class HabitsLockFragment : DialogFragment() {

    private val binding: FragmentHabitsLockBinding by viewBinding(FragmentHabitsLockBinding::bind)
    /**
     * The named qualifier picks one specific Koin definition of this view model.
     */
    private val viewModel: HabitsLockViewModel by viewModel(named("habitsLockViewModel"))
    private val subscriptions: PaywallLauncher by inject()
    /**
     * This is null until onViewCreated, so updateDataSet does nothing if it runs earlier.
     */
    private var itemsAdapter: HabitsLockViewHolder? = null


    override fun getTheme(): Int = R.style.LockDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LockDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_habits_lock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        itemsAdapter = HabitsLockViewHolder(this).apply {
            mode = 0 // Mode.IDLE: rows are not selectable
            // Each toggle the adapter reports reaches viewModel.launch with the item and its
            // checked state.
            callback = { item, checked -> viewModel.launch(item, checked) }
        }
        binding.habitsList.run {
            layoutManager = SmoothScrollLinearLayoutManager(requireContext())
            adapter = itemsAdapter
        }
        // Headers are shown and drag handles are disabled before notifyDataSetChanged, so the
        // refreshed layout already reflects both settings.
        itemsAdapter?.run {
            showAllHeaders()
            setHandleDragEnabled(false)
            notifyDataSetChanged()
        }

        binding.apply {
            cancelButton.setOnClickListener { viewModel.onCancelClick() }
            unlockButton.setOnClickListener { viewModel.onUnlockClick() }
        }

        viewModel.limitFlow.observe(viewLifecycleOwner) { sequence ->
            binding.messageText.text = sequence
        }

        // A null list throws here because of the !!.
        viewModel.habitsFlow.observe(viewLifecycleOwner) { items ->
            updateDataSet(items!!)
        }

        viewModel.completionLockFlow.observe(viewLifecycleOwner) { state ->
            binding.unlockButton.isEnabled = state.enabled
            binding.unlockButton.backgroundTintList = state.tint
            binding.unlockButton.text = state.text
        }

        viewModel.events.observe(viewLifecycleOwner) { text ->
            subscriptions.openPaywall(text!!)
        }

        // Any emission dismisses, whatever its value. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after the state has been saved.
        viewModel.lockedLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * onReady runs on every dismissal, including the one triggered by lockedLiveData, and before
     * the superclass handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onReady()
        super.onDismiss(dialog)
    }


    private fun updateDataSet(
        items: List<HabitCheckableItem>
    ) {
        // false is FlexibleAdapter's animate flag, so the new items replace the old ones without
        // animated changes.
        itemsAdapter?.updateDataSet(items, false)
    }


    class LockDialog(context: Context, theme: Int) : Dialog(context, theme) {
        /**
         * Back presses are swallowed, so the back key never cancels this dialog.
         */
        override fun onBackPressed() = Unit
    }
}
