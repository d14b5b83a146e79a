/*
 * Time picker dialog that, after the standard creation, swaps its window background for an inset
 * background built from the platform time-picker style attribute and the app's time-picker dialog
 * style. It then gives the decor view a touch listener that receives the same insets.
 */
package ui.timepicker

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import app.ui.dialog.DialogBackgroundFactory
import app.ui.dialog.DismissOnOutsideTouchListener
import com.brivirel.productive.R

class InsetTimePickerDialog(context: Context?, themeResId: Int, listener: TimePickerDialog.OnTimeSetListener?, hourOfDay: Int, minute: Int, is24HourView: Boolean) : TimePickerDialog(context, themeResId, listener, hourOfDay, minute, is24HourView) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val insets = DialogBackgroundFactory.getInsets(context)
        val background = DialogBackgroundFactory.createBackground(context, insets, android.R.attr.timePickerStyle, R.style.MessageDialog_TimePicker)
        // The window can be null, and then neither the background nor the listener is set.
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(background)
            window.decorView.setOnTouchListener(
                DismissOnOutsideTouchListener(
                    this,
                    insets
                )
            )
        }
    }
}
