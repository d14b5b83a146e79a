/*
 * Shows an AlertDisplay as an AppCompat alert dialog inside InAppActionActivity. The display is
 * read from the current session when the dialog is created. The left button becomes the negative
 * button and the right one the positive button, and each sends its actions to the activity. Button
 * styles are applied in onStart, after the base class has shown the dialog and its buttons exist.
 * As in ActionSheetDialog, a normal dismissal schedules the activity's finish and a silent one
 * does not.
 */
package com.brivirel.am4.action.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.R as AppCompatR
import androidx.fragment.app.DialogFragment
import com.brivirel.am4.ConsentStateSource
import com.brivirel.am4.R
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertDisplay
import com.brivirel.am4.core.model.Action

class AlertActionDialog : DialogFragment(), SilentlyDismissible {

    private var display: AlertDisplay? = null
    private var dismissSilently: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        display = ConsentStateSource.instance.currentSession()?.currentAction()?.actionDisplay() as? AlertDisplay
        // With no AlertDisplay, the fragment dismisses itself and returns the base dialog, with
        // showsDialog turned off.
        if (display == null) {
            showsDialog = false
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        // activity!! assumes the fragment is attached when the dialog is built.
        val builder = AlertDialog.Builder(
                activity!!,
                DialogStyles.resolveStyle(
                    R.attr.am4AlertDialogTheme,
                    AppCompatR.style.Theme_AppCompat_DayNight_Dialog_Alert
                )
            )
            .setTitle(display!!.title())
            .setMessage(display!!.message())
        val negativeLabel = display!!.leftButtonText()
        if (negativeLabel != null) {
            // Alert buttons also close the dialog after their click, which runs onDismiss and,
            // unless dismissed silently, schedules the activity's finish.
            builder.setNegativeButton(negativeLabel) { _, _ -> handle(display!!.leftActions()) }
        }
        val positiveLabel = display!!.rightButtonText()
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel) { _, _ -> handle(display!!.rightActions()) }
        }

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // The cast accepts null, and styling is skipped when there is no dialog.
        val dialog = (dialog as AlertDialog?) ?: return
        processStyles(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val actionActivity = host
        if (actionActivity != null && !actionActivity.isFinishing) {
            if (!dismissSilently) {
                actionActivity.scheduleFinish()
            }
        }
        super.onDismiss(dialog)
    }

    override fun dismissSilently() {
        dismissSilently = true
        dismiss()
    }

    private fun processStyles(dialog: AlertDialog) {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        // Right style goes to the positive button and left style to the negative one, matching the
        // assignment in onCreateDialog.
        DialogStyles.applyButtonStyle(positiveButton, display?.rightButtonStyle())
        DialogStyles.applyButtonStyle(negativeButton, display?.leftButtonStyle())
    }

    private fun handle(actions: List<Action>) {
        host?.handleActions(actions)
    }

    /**
     * Null when the fragment is detached or hosted by another activity type, so handle and
     * onDismiss then do nothing to an activity.
     */
    private val host: InAppActionActivity?
        get() {
            return activity as? InAppActionActivity
        }
}
