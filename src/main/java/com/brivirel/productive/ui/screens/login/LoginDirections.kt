package com.brivirel.productive.ui.screens.login

import android.os.Bundle
import androidx.navigation.NavDirections

// The login screen's directions (written from LoginFragment): the info dialog and the web page.
// The graph lost their destinations, so safeNavigate finds no action and stays on the screen.

/** The info dialog: its icon and texts; [actionId] is the action it takes (-1: none). */
data class DialogAction(
    val iconResId: Int,
    override val actionId: Int,
    val title: String,
    val message: String,
    val right: String
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("iconResId", iconResId)
            putString("title", title)
            putString("message", message)
            putString("right", right)
        }
}

/** Opens [url] (the web login page). */
data class UrlAction(val url: String) : NavDirections {
    override val actionId: Int get() = -1
    override val arguments: Bundle get() = Bundle().apply { putString("url", url) }
}
