package com.brivirel.am4.action.alert

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.Button
import app.codec.primary.AppContextHolder
import com.brivirel.am4.R
import com.brivirel.am4.core.model.Button.ButtonStyle

/** The in-app dialogs' styles: the app theme's own where it sets one, the buttons by their kind. */
internal object DialogStyles {

    /** The style the app theme gives [attr], else [defaultStyle]. */
    fun resolveStyle(attr: Int, defaultStyle: Int): Int {
        val value = TypedValue()
        val theme = AppContextHolder.context?.theme
        return if (theme != null && theme.resolveAttribute(attr, value, true) && value.resourceId != 0) value.resourceId else defaultStyle
    }

    /** A destructive button is red, a cancel button bold. */
    fun applyButtonStyle(button: Button?, style: ButtonStyle?) {
        button ?: return
        when (style) {
            ButtonStyle.DESTRUCTIVE -> button.setTextColor(button.context.getColor(R.color.am4_destructive))
            ButtonStyle.CANCEL -> button.setTypeface(button.typeface, Typeface.BOLD)
            else -> Unit
        }
    }
}
