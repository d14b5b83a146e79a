/*
 * Confirms deleting a habit whose id and one-time flag arrive through navigation arguments. A
 * one-time habit gets a plain alert with cancel and delete buttons. Any other habit gets an
 * inflated layout whose three buttons delete, reset, or delete while keeping records through
 * HabitViewModel. The dialog watches the view model's isBusy value and pops the back stack to
 * dictionaryFragment, with that value deciding whether the destination itself is popped too.
 */
package com.brivirel.productive.ui.screens.habit_details

import habit.navigation.DeleteHabitClickListener
import habit.navigation.DeleteHabitDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentDeleteHabitDialogBinding
import habit.navigation.DeleteHabitFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.HabitViewModel

/**
 * Confirmation dialog for delete habit action.
 */
class DeleteHabitFragment : DialogFragment() {

    /**
     * Fragment-scoped; the factory lambda passes the habit id from the navigation payload, so the
     * fragment's arguments must already be set when this is first accessed.
     */
    private val deleteHabitViewModel by viewModel<HabitViewModel>(named("deleteHabitViewModel")) {
        parametersOf(args.payload.habitId)
    }

    private val args: DeleteHabitFragmentArgs by navArgs()

    /**
     * The lazy delegate keeps one binding shared by onCreateDialog and onCreateView; it is
     * inflated without a parent because the dialog, not a container, hosts it.
     */
    private val binding: FragmentDeleteHabitDialogBinding by lazy {
        FragmentDeleteHabitDialogBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(2132017498)

        return if (args.payload.isOneTime) {
            dialogBuilder
                .setNegativeButton(
                    2132018178,
                    DeleteHabitClickListener(this)
                )
                .setPositiveButton(
                    2132018179,
                    DeleteHabitDialogListener(this)
                )
                .create()
        } else {
            // the binding's layout becomes the dialog content
            dialogBuilder.setView(binding.root)
            dialogBuilder.create()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset and keep-records actions exist only for habits that are not one-time, which leaves
        // delete as the only layout action for a one-time habit.
        binding.thirdButton.visibility = if (!args.payload.isOneTime) View.VISIBLE else View.GONE
        binding.thirdButton.setOnClickListener { onRestoreClick(this, it) }

        binding.secondButton.setOnClickListener { onDeleteClick(this, it) }

        binding.firstButton.visibility = if (!args.payload.isOneTime) View.VISIBLE else View.GONE
        binding.firstButton.setOnClickListener { onUndoClick(this, it) }

        // Observed with the fragment, not its view, as lifecycle owner; each emitted value becomes
        // the inclusive flag of the pop, and a null value throws at the !!.
        deleteHabitViewModel.isBusy.observe(this) {
            navigateToHabitDetails(it!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // A one-time task's delete keeps the dialog open until isBusy pops it: the button's own
        // dismiss cleared the view model before the delete ran, and nothing popped the details.
        if (args.payload.isOneTime) {
            (dialog as AlertDialog?)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { deleteHabitViewModel.deleteAndReset() }
        }
    }

    /**
     * With it true, the pop also removes dictionaryFragment itself; with false, dictionaryFragment
     * stays on top. popBackStack changes nothing and returns false if that destination is not on
     * the stack.
     */
    private fun navigateToHabitDetails(it: Boolean) {
        findNavController().popBackStack(
            R.id.dictionaryFragment,
            it
        )
    }

    companion object {
        /** One-time habit: the negative button only closes the dialog. */
        @JvmStatic
        fun dismissClick(fragment: DeleteHabitFragment, dialog: DialogInterface?, which: Int) {
            fragment.dismissAllowingStateLoss()
        }

        /** One-time habit: the positive button deletes it with its records. */
        @JvmStatic
        fun confirmDeleteClick(fragment: DeleteHabitFragment, dialog: DialogInterface?, which: Int) {
            fragment.deleteHabitViewModel.deleteAndReset()
        }

        /** Delete the habit and its records. */
        @JvmStatic
        fun onDeleteClick(fragment: DeleteHabitFragment, view: View) {
            fragment.deleteHabitViewModel.deleteAndReset()
        }

        /** Keep the habit and reset its records. */
        @JvmStatic
        fun onRestoreClick(fragment: DeleteHabitFragment, view: View) {
            fragment.deleteHabitViewModel.resetHabit()
        }

        /** Delete the habit and keep its records. */
        @JvmStatic
        fun onUndoClick(fragment: DeleteHabitFragment, view: View) {
            fragment.deleteHabitViewModel.deleteAndKeep()
        }
    }
}
