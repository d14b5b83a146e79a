/*
 * Renders an AlertDisplay as a bottom sheet inside InAppActionActivity. The display is read from
 * the current session's action when the view is created, title and message are filled in, and each
 * button with text is made visible and wired to pass its actions to the activity's handleActions.
 * A normal dismissal schedules the activity's finish, but dismissSilently sets a flag first, so
 * the activity can replace the sheet during a reload without closing. Without an AlertDisplay, the
 * fragment dismisses itself and shows nothing.
 */
package com.brivirel.am4.action.alert

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brivirel.am4.ConsentStateSource
import com.brivirel.am4.R
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionSheetDialog : BottomSheetDialogFragment(), SilentlyDismissible {

    /**
     * Set in onCreateView; the as? cast leaves it null when the current action's display is of
     * another kind.
     */
    private var display: AlertDisplay? = null
    /**
     * Set only by dismissSilently and read in onDismiss to skip finishing the activity.
     */
    private var dismissSilently: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            DialogStyles.resolveStyle(
                R.attr.am4ActionSheetTheme,
                R.style.Am4_ActionSheet
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        display = ConsentStateSource.instance.currentSession()?.currentAction()?.actionDisplay() as? AlertDisplay
        return if (display == null) {
            // showsDialog = false keeps the empty fragment from showing a dialog, and returning
            // null creates no view.
            showsDialog = false
            dismiss()
            null
        } else {
            createContentView(inflater, container)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val actionActivity = host
        // An activity that is already finishing is not finished again, and a silent dismissal
        // leaves it running.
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

    private fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.action_sheet, container, false)
        val titleTextView: TextView = view.findViewById<TextView>(R.id.title)!!
        // A missing title or message becomes an empty string.
        titleTextView.text = display?.title() ?: ""
        val messageTextView: TextView = view.findViewById<TextView>(R.id.message)!!
        messageTextView.text = display?.message() ?: ""

        // Each button is shown only when its text is non-null; otherwise it keeps the visibility
        // set in the layout.
        if (display?.leftButtonText() != null) {
            val button: Button = view.findViewById<Button>(R.id.leftButton)!!
            val label = display?.leftButtonText()!!
            val buttonStyle = display?.leftButtonStyle()
            // Null actions become an empty list, which makes the activity's handleActions schedule
            // its finish.
            val actions = display?.leftActions() ?: emptyList()
            applySettings(button, label, buttonStyle, actions)
        }

        // display!! holds because onCreateView calls this only after checking that display is
        // non-null.
        if (display!!.rightButtonText() != null) {
            val button: Button = view.findViewById<Button>(R.id.rightButton)!!
            val label = display?.rightButtonText()!!
            val buttonStyle = display?.rightButtonStyle()
            val actions = display?.rightActions() ?: emptyList()
            applySettings(button, label, buttonStyle, actions)
        }

        return view
    }

    private fun applySettings(button: Button, label: String, buttonStyle: ButtonStyle?, actions: List<Action>) {
        button.visibility = View.VISIBLE
        button.text = label
        DialogStyles.applyButtonStyle(button, buttonStyle)
        // The click does not dismiss the sheet; what follows is decided by the activity from the
        // actions.
        button.setOnClickListener {
            handle(actions)
        }
    }

    private fun handle(actions: List<Action>) {
        host?.handleActions(actions)
    }

    /**
     * Null when the fragment is detached or its activity is another type, and clicks and dismiss
     * callbacks then leave the activity alone.
     */
    private val host: InAppActionActivity?
        get() {
            return activity as? InAppActionActivity
        }
}
