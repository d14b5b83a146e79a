package com.brivirel.productive.ui.screens.forgotPassword

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The info dialog (written from ForgotPasswordFragment): icon, the destination its button returns to
 * (-1: none) and texts. The graph lost the dialog's destination, so navigation finds no action.
 */
data class InfoDialogDirections(
    val iconResId: Int,
    val popTo: Int,
    val title: String,
    val message: String,
    val button: String
) : NavDirections {
    override val actionId: Int get() = -1
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("iconResId", iconResId)
            putInt("popTo", popTo)
            putString("title", title)
            putString("message", message)
            putString("button", button)
        }
}
